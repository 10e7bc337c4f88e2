/*
 * Fetches server + "/version" once on a daemon thread, parses the JSON object and publishes the
 * result into volatile static fields that other code reads. The fields keep their defaults until a
 * request succeeds, and lockedModules is swapped for a new list rather than edited in place.
 */
package enough.module;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import enough.Enough;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Asks the update server (system property enough.server) for the served version, the critical flag
 * and the locked module names, in a background thread. With the property unset nothing is asked.
 */
public class UpdateChecker {
    public static volatile boolean updateAvailable = false;
    /** Set by MainMenu when it opens the update window. */
    public static volatile boolean updateWindowShown = false;
    public static volatile boolean critical = false;
    public static volatile String cloudVersion;
    public static volatile Collection<String> lockedModules = Collections.emptyList();

    public static void checkForUpdates() {
        String server = System.getProperty("enough.server");
        if (server == null || server.isEmpty()) return;
        Thread thread = new Thread(() -> {
            try {
                // Connect and read each time out after 5 s.
                HttpURLConnection c = (HttpURLConnection) new URL(server + "/version").openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                JsonObject json;
                try (Reader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
                    json = new Gson().fromJson(r, JsonObject.class);
                }
                List<String> locked = new ArrayList<>();
                // A missing "modules" array throws inside the try, so nothing is published.
                for (JsonElement e : json.getAsJsonArray("modules")) locked.add(e.getAsString());
                // updateAvailable is written last. A reader that sees it true through the volatile
                // read also sees the list, flag and version written before it.
                lockedModules = locked;
                critical = json.get("critical").getAsBoolean();
                cloudVersion = json.get("version").getAsString();
                // Any served version that differs from the built-in string counts as an update,
                // including an older one.
                updateAvailable = !"1.0.30226".equals(cloudVersion);
            } catch (Exception e) {
                Enough.LOGGER.warn("Update check failed: " + e);
            }
        }, "Enough update check");
        // A daemon thread so it doesn't keep the JVM running at exit.
        thread.setDaemon(true);
        thread.start();
    }
}
