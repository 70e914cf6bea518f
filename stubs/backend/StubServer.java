/*
 * Stand-in for the app's server, which cannot be had: a small HTTP server (JDK httpserver) on this
 * machine. Each feature's module registers the paths its requests post to and answers from data it
 * keeps in memory. It sets priritor.host / priritor.port, the setting AppConfig reads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StubServer {
    /** One path's handler: form (and query) parameters in, the answer's body out. */
    public interface Route {
        Object handle(Map<String, String> params) throws Exception;
    }

    /** An answer sent as it is, not wrapped in head/body. */
    public static final class Raw {
        final String contentType;
        final byte[] bytes;

        public Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by a route: answered with this status in the head. */
    public static final class ApiError extends RuntimeException {
        final int status;

        public ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static StubServer running;
    private static final Gson gson = new Gson();
    private final Map<String, Route> routes = new HashMap<String, Route>();
    private final HttpServer server;

    private StubServer(String host, int port) throws Exception {
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
    }

    /**
     * Starts the server once (on priritor.host, default 127.0.0.1, and priritor.port when that port
     * is free, else a free port) and points the setting at it.
     */
    public static synchronized StubServer start() throws Exception {
        String host = System.getProperty("priritor.host", "127.0.0.1");
        if (running == null) {
            StubServer s;
            try {
                s = new StubServer(host, Integer.getInteger("priritor.port", 0));
            } catch (java.net.BindException e) {
                s = new StubServer(host, 0);
            }
            Modules.registerAll(s);
            s.server.start();
            running = s;
        }
        System.setProperty("priritor.host", host);
        System.setProperty("priritor.port", String.valueOf(running.server.getAddress().getPort()));
        return running;
    }

    /** Stops the server; requests then fail as with no network. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws java.io.IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = new LinkedHashMap<String, String>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(readAll(exchange.getRequestBody()), "UTF-8"), params);
        Route route = routes.get(path);
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        if (route == null) {
            code = 404;
            out = ("no route " + path).getBytes("UTF-8");
        } else {
            JsonObject head = new JsonObject();
            JsonObject root = new JsonObject();
            root.add("head", head);
            try {
                Object body = route.handle(params);
                if (body instanceof Raw) {
                    type = ((Raw) body).contentType;
                    out = ((Raw) body).bytes;
                    send(exchange, code, type, out);
                    return;
                }
                head.addProperty("status", 200);
                root.add("body", gson.toJsonTree(body));
            } catch (ApiError e) {
                head.addProperty("status", e.status);
                head.addProperty("msg", e.getMessage());
            } catch (Exception e) {
                head.addProperty("status", 500);
                head.addProperty("msg", String.valueOf(e));
            }
            out = root.toString().getBytes("UTF-8");
        }
        send(exchange, code, type, out);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] out) throws java.io.IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    private static void parseForm(String form, Map<String, String> params) throws java.io.IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toByteArray();
    }
}
