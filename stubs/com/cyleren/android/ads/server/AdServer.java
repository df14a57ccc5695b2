/*
 * Stand-in for the ad network's ad server, which is not ours to run: a tiny HTTP server on this
 * machine (127.0.0.1, a free port) that answers /ad?zone=Z with the key=value lines its caller set
 * for zone Z, and /country with the country code its caller set.
 */
package com.cyleren.android.ads.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdServer {
    private final HttpServer server;
    private final Map<String, String> answers = new ConcurrentHashMap<String, String>();
    private volatile String country = "";
    private volatile String lastQuery;

    public AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ad", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastQuery = exchange.getRequestURI().getQuery();
                String zone = "";
                for (String pair : lastQuery.split("&")) {
                    if (pair.startsWith("zone=")) {
                        zone = pair.substring("zone=".length());
                    }
                }
                String answer = answers.get(zone);
                reply(exchange, answer == null ? "" : answer);
            }
        });
        server.createContext("/country", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                reply(exchange, country);
            }
        });
        server.start();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The base address to hand to CylerenAdView. */
    public String getAddress() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** The answer for a zone: key=value lines such as partner=TextBanner, type=0, text=... */
    public void setAd(String zone, String lines) {
        answers.put(zone, lines);
    }

    public void setCountry(String code) {
        country = code;
    }

    /** The query of the last /ad request. */
    public String getLastQuery() {
        return lastQuery;
    }

    public void stop() {
        server.stop(0);
    }
}
