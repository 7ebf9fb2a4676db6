package cloudserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the cloud server, which cannot be had here. Serves on loopback exactly the
 * endpoints the app's Retrofit interfaces name (CloudApi, E911Api, GooglePlayApi), answering the
 * envelope {code, msg, data} computed from the state it keeps per account (CloudState) and the
 * request. The account is the {@code userid} query parameter (or body field).
 *
 * <p>Run: {@code java cloudserver.CloudServer [port] [seed.json]} (default 8787,
 * stubs/cloudserver/seed.json). Tests: {@link #start(int, Path)} and {@link #stop()}.
 */
public final class CloudServer {

    static final int OK = 20000;
    static final int BAD_REQUEST = 40001;
    static final int NO_ACCOUNT = 40101;
    static final int BAD_SIGNATURE = 40103;
    static final int NOT_FOUND = 40401;
    static final int CONFLICT = 40901;

    private static CloudServer running;

    final CloudState state;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();

    private CloudServer(CloudState state, int port) throws IOException {
        this.state = state;
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.http.setExecutor(Executors.newFixedThreadPool(4));
        this.http.createContext("/", this::handle);
        CloudRoutes.register(this);
        E911Routes.register(this);
        PlayRoutes.register(this);
        ImageRoutes.register(this);
        RecordRoutes.register(this);
    }

    /** Starts a server on loopback (port 0 picks a free one) and answers the port it bound. */
    public static synchronized int start(int port, Path seed) throws IOException {
        stop();
        running = new CloudServer(CloudState.load(seed, System.currentTimeMillis()), port);
        running.http.start();
        return running.http.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path seed = Paths.get(args.length > 1 ? args[1] : "stubs/cloudserver/seed.json");
        System.out.println("cloud server on http://127.0.0.1:" + start(port, seed) + "/");
    }

    // ---- routing -----------------------------------------------------------------------------

    /** One request: its path parameters, query, body and the account it names. */
    static final class Call {
        final Matcher path;
        final Map<String, String> query;
        final String body;
        final CloudState.Account account;
        /** The host and port the request was sent to, for links back to this server. */
        String host;

        Call(Matcher path, Map<String, String> query, String body, CloudState.Account account) {
            this.path = path;
            this.query = query;
            this.body = body;
            this.account = account;
        }

        String param(String name) {
            String value = query.get(name);
            if (value == null) {
                throw new Fail(BAD_REQUEST, "missing " + name);
            }
            return value;
        }

        String param(String name, String fallback) {
            String value = query.get(name);
            return value == null ? fallback : value;
        }
    }

    /** Ends a request with an error code. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    interface Handler {
        Object answer(Call call);
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean enveloped;
        /** Answers bytes (a byte[]); its errors are HTTP 404 rather than an envelope. */
        final boolean bytes;
        final Handler handler;
        /** Set for an endpoint answering text of this type (its handler answers the text). */
        String textType;

        Route(String method, String path, boolean enveloped, boolean bytes, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[a-zA-Z]+}", "([^/]+)"));
            this.enveloped = enveloped;
            this.bytes = bytes;
            this.handler = handler;
        }
    }

    /** Adds an endpoint whose answer goes into the {code, msg, data} envelope. */
    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, false, handler));
    }

    /** Adds an endpoint answering its object as is, a byte[] as its bytes (errors still use the envelope). */
    void plainRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, false, handler));
    }

    /**
     * Adds an endpoint answering the bytes its handler returns (a file, not JSON); when it fails,
     * the request ends with HTTP 404 and the error envelope as its body.
     */
    void bytesRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, true, handler));
    }

    /** Adds an endpoint answering text of a content type (an HLS playlist); errors still use the envelope. */
    void textRoute(String method, String path, String contentType, Handler handler) {
        Route route = new Route(method, path, false, false, handler);
        route.textType = contentType;
        routes.add(route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String contentType = "application/json;charset=UTF-8";
        JsonObject envelope = new JsonObject();
        String out;
        byte[] raw = null;
        Route found = null;
        try {
            String path = exchange.getRequestURI().getRawPath();
            Matcher matcher = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (m.matches() && route.method.equals(exchange.getRequestMethod())) {
                    found = route;
                    matcher = m;
                    break;
                }
            }
            if (found == null) {
                throw new Fail(NOT_FOUND, "no endpoint " + exchange.getRequestMethod() + " " + path);
            }
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            String userId = query.get("userid");
            if (userId == null && body.startsWith("{")) {
                JsonObject json = gson.fromJson(body, JsonObject.class);
                if (json.has("userid")) {
                    userId = json.get("userid").getAsString();
                }
            }
            CloudState.Account account = state.account(userId);
            if (account == null) {
                throw new Fail(NO_ACCOUNT, "unknown account " + userId);
            }
            Object data;
            Call call = new Call(matcher, query, body, account);
            call.host = exchange.getRequestHeaders().getFirst("Host");
            synchronized (state) {
                data = found.handler.answer(call);
            }
            if (found.bytes) {
                byte[] file = (byte[]) data;
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(200, file.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file);
                }
                return;
            } else if (found.textType != null) {
                contentType = found.textType;
                out = String.valueOf(data);
            } else if (!found.enveloped && data instanceof byte[]) {
                raw = (byte[]) data;
                contentType = "application/octet-stream";
                out = null;
            } else if (found.enveloped) {
                envelope.addProperty("code", OK);
                envelope.addProperty("msg", "success");
                envelope.add("data", gson.toJsonTree(data));
                out = gson.toJson(envelope);
            } else {
                out = gson.toJson(data);
            }
        } catch (Fail fail) {
            if (found != null && found.bytes) {
                status = 404;
            }
            envelope.addProperty("code", fail.code);
            envelope.addProperty("msg", fail.getMessage());
            out = gson.toJson(envelope);
        } catch (RuntimeException e) {
            status = 500;
            envelope.addProperty("code", 50000);
            envelope.addProperty("msg", String.valueOf(e));
            out = gson.toJson(envelope);
        }
        byte[] bytes = raw != null ? raw : out.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
