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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One server per JVM. Robolectric loads test classes in its own class loader, so this class may
 * exist twice; the running server is kept in System.getProperties() under "loanapi.server", and a
 * StandInServer of another loader is a handle that forwards its calls to it by reflection.
 * Every method below takes and returns JDK types only, so that forwarding works.
 */
public final class StandInServer {

    private static final String KEY = "loanapi.server";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static StandInServer handle;

    private final HttpServer http;
    private final LoanBackend backend;
    /** The running server of another class loader, or null when this instance is the server. */
    private final Object remote;

    private StandInServer(Object remote) {
        this.http = null;
        this.backend = null;
        this.remote = remote;
    }

    private StandInServer() throws IOException {
        this.remote = null;
        this.backend = new LoanBackend();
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
     * Starts the server once per JVM (later calls, from any class loader, get the same one) on a
     * free loopback port and points http.proxyHost / http.proxyPort at it.
     */
    public static synchronized StandInServer start() {
        Properties props = System.getProperties();
        synchronized (props) {
            Object running = props.get(KEY);
            if (running instanceof StandInServer) {
                handle = (StandInServer) running;
            } else if (running != null) {
                if (handle == null || handle.remote != running) {
                    handle = new StandInServer(running);
                }
            } else {
                try {
                    handle = new StandInServer();
                } catch (IOException e) {
                    throw new IllegalStateException("stand-in server did not start", e);
                }
                props.put(KEY, handle);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(handle.port()));
        return handle;
    }

    public int port() {
        return remote != null ? (Integer) call("port") : http.getAddress().getPort();
    }

    /** Back to the state at start: no users, codes, orders, clicks, feedback or installs; pay type 21. */
    public void reset() {
        if (remote != null) {
            call("reset");
        } else {
            backend.reset();
        }
    }

    public void setPayType(int payType) {
        if (remote != null) {
            call("setPayType", payType);
        } else {
            backend.setPayType(payType);
        }
    }

    public int installCount() {
        return remote != null ? (Integer) call("installCount") : backend.installCount();
    }

    /** The last code sent to phone, or null. */
    public String lastCode(String phone) {
        return remote != null ? (String) call("lastCode", phone) : backend.lastCode(phone);
    }

    public int clicks(int productId) {
        return remote != null ? (Integer) call("clicks", productId) : backend.clicks(productId);
    }

    /** The saved step of that account, 0 when none was saved. */
    public int step(String phone) {
        return remote != null ? (Integer) call("step", phone) : backend.step(phone);
    }

    public boolean isMember(String phone) {
        return remote != null ? (Boolean) call("isMember", phone) : backend.isMember(phone);
    }

    @SuppressWarnings("unchecked")
    public List<String> feedbacks(String phone) {
        return remote != null ? (List<String>) call("feedbacks", phone) : backend.feedbacks(phone);
    }

    /** {name, email} of that account ("" when unset), or null when there is no such account. */
    @SuppressWarnings("unchecked")
    public Map<String, String> profile(String phone) {
        return remote != null ? (Map<String, String>) call("profile", phone) : backend.profile(phone);
    }

    private Object call(String name, Object... args) {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Integer ? int.class : String.class;
        }
        try {
            Method method = remote.getClass().getMethod(name, types);
            return method.invoke(remote, args);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(name + " failed on the stand-in server", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name + " is missing on the stand-in server", e);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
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
            LoanBackend.Reply reply = backend.handle(exchange.getRequestMethod(),
                    exchange.getRequestURI().getPath(), params, token, host);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("code", reply.code);
            envelope.put("msg", reply.msg);
            envelope.put("data", reply.data);
            byte[] out = GSON.toJson(envelope)
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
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

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
