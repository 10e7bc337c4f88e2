// Stand-in for the mod maker's update and presence server, which can't be had here.
// Loopback only. GET /version answers the JSON version file (read at each request);
// POST /online with a player's UUID (plain text body) records it and answers the UUIDs seen
// in the last minute as a JSON array.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EnoughServer {
    /** UUID -> last time it was posted (ms). */
    public final Map<String, Long> seen = new ConcurrentHashMap<>();
    private final HttpServer http;

    private EnoughServer(int port, Path versionFile) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/version", ex -> {
            if (!"GET".equals(ex.getRequestMethod())) { answer(ex, 405, ""); return; }
            answer(ex, 200, new String(Files.readAllBytes(versionFile), StandardCharsets.UTF_8));
        });
        http.createContext("/online", ex -> {
            if (!"POST".equals(ex.getRequestMethod())) { answer(ex, 405, ""); return; }
            String uuid = read(ex.getRequestBody()).trim();
            long now = System.currentTimeMillis();
            if (!uuid.isEmpty()) seen.put(uuid, now);
            List<String> online = new ArrayList<>();
            for (Map.Entry<String, Long> e : seen.entrySet()) if (now - e.getValue() <= 60000) online.add(e.getKey());
            System.out.println("[server] online " + uuid + " -> " + online);
            answer(ex, 200, new Gson().toJson(online));
        });
        http.start();
    }

    public static EnoughServer start(int port, Path versionFile) throws IOException {
        return new EnoughServer(port, versionFile);
    }

    /** The bound port (useful when started on port 0). */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange ex, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** Usage: EnoughServer <port> <version.json> */
    public static void main(String[] args) throws IOException {
        EnoughServer s = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("[server] listening on http://127.0.0.1:" + s.port());
    }
}
