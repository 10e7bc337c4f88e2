/*
 * Runs at most one daemon loop per process: start is synchronized and returns if a thread exists.
 * The loop wakes each second, reads the local player's UUID, and POSTs it to server + "/online"
 * when the player has changed or 15 s have passed. The JSON array of UUID strings that comes back
 * replaces this loop's previous answer in onlineUuids. isOnline checks the set by the UUID's
 * string form.
 */
package enough.module;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import enough.Enough;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;

/**
 * Tells the presence server (system property enough.server) the local player's UUID, at once when a
 * player appears and every 15 s after, and holds the UUIDs it reports online. Entries added by
 * others (FakePlayer) stay. With the property unset nothing is sent.
 */
public class UserTracker {
    /**
     * The remove-then-add update is done under this set's lock, so readers that also lock never
     * see it half done.
     */
    public static final Set<String> onlineUuids = Collections.synchronizedSet(new HashSet<String>());
    private static Thread thread;

    public static synchronized void start() {
        String server = System.getProperty("enough.server");
        if (server == null || server.isEmpty() || thread != null) return;
        thread = new Thread(() -> {
            // served holds what this loop added last time, so only those entries are removed and
            // entries added by other code stay.
            List<String> served = new ArrayList<>();
            UUID last = null;
            // next starts at 0, so the first report goes out at once.
            long next = 0;
            while (true) {
                ClientPlayerEntity player = Minecraft.func_71410_x().field_71439_g;
                UUID id = player == null ? null : player.func_110124_au();
                // A joining player differs from last, so it is reported at once. The same player
                // is reported again only once now reaches next, every 15 s. With no player nothing
                // is sent, and last becomes null, so a rejoin reports at once.
                if (id != null && (!id.equals(last) || System.currentTimeMillis() >= next)) {
                    // next is set before the request, so a failed request also waits 15 s unless
                    // the player changes.
                    next = System.currentTimeMillis() + 15000;
                    try {
                        HttpURLConnection c = (HttpURLConnection) new URL(server + "/online").openConnection();
                        c.setConnectTimeout(5000);
                        c.setReadTimeout(5000);
                        c.setRequestMethod("POST");
                        c.setDoOutput(true);
                        try (OutputStream out = c.getOutputStream()) {
                            out.write(id.toString().getBytes(StandardCharsets.UTF_8));
                        }
                        List<String> answer = new ArrayList<>();
                        try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                            for (JsonElement e : new Gson().fromJson(r, JsonArray.class)) answer.add(e.getAsString());
                        }
                        synchronized (onlineUuids) {
                            onlineUuids.removeAll(served);
                            onlineUuids.addAll(answer);
                        }
                        // served changes only after a successful answer; after a failure the old
                        // entries stay in the set.
                        served = answer;
                    } catch (Exception e) {
                        Enough.LOGGER.warn("Online report failed: " + e);
                    }
                }
                last = id;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt ends the loop, but thread stays non-null, so start won't launch
                    // another.
                    return;
                }
            }
        }, "Enough user tracker");
        thread.setDaemon(true);
        thread.start();
    }

    public static boolean isOnline(UUID uuid) {
        return onlineUuids.contains(uuid.toString());
    }
}
