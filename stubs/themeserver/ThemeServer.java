// The local theme server for the app's start (the theme feed has no real host): serves feed.json
// for any request to /feed.json, with {{BASE}} replaced by this server's own address, and a placeholder
// picture (any path ending .png or .webp) or clip (.mp4) for every media URL the feed builds.
package themeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class ThemeServer {
    private final HttpServer server;

    private ThemeServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on 127.0.0.1 at a free port, serving the files of dir (stubs/themeserver). */
    public static ThemeServer start(Path dir) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body;
            String type;
            if (path.equals("/feed.json")) {
                body = new String(Files.readAllBytes(dir.resolve("feed.json")), StandardCharsets.UTF_8)
                        .replace("{{BASE}}", base).getBytes(StandardCharsets.UTF_8);
                type = "application/json";
            } else if (path.endsWith(".png") || path.endsWith(".webp")) {
                body = Files.readAllBytes(dir.resolve("placeholder.png"));
                type = "image/png";
            } else if (path.endsWith(".mp4")) {
                body = Files.readAllBytes(dir.resolve("placeholder.mp4"));
                type = "video/mp4";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return new ThemeServer(server);
    }

    /** The feed's URL, the value the app's feed setting (RemoteConfig) takes. */
    public String feedUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.json";
    }

    public void stop() {
        server.stop(0);
    }
}
