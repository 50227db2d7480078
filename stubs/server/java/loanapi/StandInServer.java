/*
 * Stands in for the app's loan backend (http://api.loanapp.example), which can't be had: a small
 * HTTP server on loopback that keeps its state in memory (see LoanBackend). Runs reach it through
 * the JVM proxy setting http.proxyHost / http.proxyPort, which start() sets.
 */
package loanapi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server per class loader; each start() points the JVM's proxy setting at it.
 */
public final class StandInServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StandInServer server;

    private final HttpServer http;
    private final LoanBackend backend = new LoanBackend();

    private StandInServer() throws IOException {
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "loanapi-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        // The dispatcher thread takes its daemon flag from the thread that starts it, so a daemon
        // thread starts it and the server never keeps the JVM alive.
        Thread starter = new Thread(http::start, "loanapi-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts the server once (later calls get the same one) on a free loopback port and points
     * http.proxyHost / http.proxyPort at it.
     */
    public static synchronized StandInServer start() {
        if (server == null) {
            try {
                server = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.http.getAddress().getPort()));
        return server;
    }

    /** Back to the state at start: no users, codes, orders, clicks, feedback or installs; pay type 21. */
    public void reset() {
        backend.reset();
    }

    public void setPayType(int payType) {
        backend.setPayType(payType);
    }

    public int installCount() {
        return backend.installCount();
    }

    /** The last code sent to phone by SMS, or null; the app's request is not answered with it. */
    public String lastCode(String phone) {
        return backend.lastCode(phone);
    }

    public int clicks(int productId) {
        return backend.clicks(productId);
    }

    /** The saved step of that account, 0 when none was saved. */
    public int step(String phone) {
        return backend.step(phone);
    }

    public boolean isMember(String phone) {
        return backend.isMember(phone);
    }

    public List<String> feedbacks(String phone) {
        return backend.feedbacks(phone);
    }

    /** {name, email} of that account ("" when unset), or null when there is no such account. */
    public Map<String, String> profile(String phone) {
        return backend.profile(phone);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
            String token = null;
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                token = auth.substring("Bearer ".length()).trim();
            }
            String host = exchange.getRequestURI().getHost();
            if (host == null) {
                host = exchange.getRequestHeaders().getFirst("Host");
            }
            String path = exchange.getRequestURI().getPath();
            byte[] out;
            if (host != null && host.startsWith("img.") && path.matches("/(logo|banner)/[^/]+\\.png")) {
                // The catalogue's own image URLs: one solid placeholder for logos, another for banners.
                try (InputStream in = StandInServer.class.getResourceAsStream(path.substring(1, path.indexOf('/', 1)) + ".png")) {
                    out = in.readAllBytes();
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
            } else {
                LoanBackend.Reply reply = backend.handle(exchange.getRequestMethod(), path, params, token, host);
                Map<String, Object> envelope = new LinkedHashMap<>();
                envelope.put("code", reply.code);
                envelope.put("msg", reply.msg);
                envelope.put("data", reply.data);
                out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
            throw e;
        } finally {
            exchange.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }
}
