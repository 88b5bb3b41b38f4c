/*
 * Stand-in for the app's content server. The real server cannot be had here; this one serves
 * the app's JSON lists, images, PDFs and pages from stubs/server/content on this machine
 * (127.0.0.1), by their URL path, with the JDK's own HTTP server.
 *
 * Run:   java stubs/server/ContentServer.java [port] [contentDir]   (defaults 8765, stubs/server/content)
 * Tests: server.ContentServer.start(port, contentDir) returns the started server; call stop(0) after.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.Executors;

public class ContentServer {

    public static HttpServer start(int port, Path contentDir) throws IOException {
        final Path root = contentDir.toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                // getPath() is the decoded path; normalize, then refuse anything outside root.
                String path = exchange.getRequestURI().getPath();
                Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
                if (!exchange.getRequestMethod().equals("GET")) {
                    send(exchange, 405, "text/plain", "Method not allowed".getBytes());
                } else if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "Not found".getBytes());
                } else {
                    send(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
                }
            } catch (Exception e) {
                send(exchange, 404, "text/plain", "Not found".getBytes());
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "content-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".json")) return "application/json; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".pdf")) return "application/pdf";
        if (n.endsWith(".html") || n.endsWith(".htm")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/server/content");
        start(port, dir);
        // The server's dispatcher thread is not a daemon, so the process keeps running.
        System.out.println("Content server on http://127.0.0.1:" + port + "/");
    }
}
