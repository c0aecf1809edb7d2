package com.obmebex.lib.payment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Test-scope stand-in for the payment server, on loopback with an ephemeral port: each request is
 * answered with the body the test put under the longest path prefix it starts with; no match answers 500.
 */
public class PaymentServerStandIn {
    /**
     * Keys are path prefixes. The map is concurrent because the server thread reads it while tests
     * write it.
     */
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    private static HttpServer server;

    /** Starts the server once and points the payment library's server setting at it. */
    public static void start() throws IOException {
        // Later calls keep the running server, which stays bound to its port for the whole run.
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                URI.create(PaymentBuildConfig.API_BASE_URL).getPort()), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath(), key = "";
            for (String prefix : answers.keySet()) {
                // The longest prefix wins: with "/a" and "/a/b" both set, "/a/b/c" gets the
                // second. An answer put under "" would answer every path nothing else matches.
                if (path.startsWith(prefix) && prefix.length() > key.length()) key = prefix;
            }
            String body = answers.get(key);
            byte[] bytes = (body == null ? "error" : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
    }
}
