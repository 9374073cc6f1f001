// Part of the stand-in for the app's backend (see StubServer): in-memory, for runs and tests on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend: a small in-memory HTTP server (JDK httpserver) on 127.0.0.1,
 * seeded from seed.json beside this file. It serves only the paths the app calls and does their
 * work for real (log-in by an SMS code it issued, tokens, ...).
 *
 * <p>Every path is "api/&lt;service prefix&gt;/&lt;endpoint&gt;"; the prefix varies from caller to
 * caller for the same endpoint, so routing uses the endpoint only. Replies use the app's envelope
 * {"status": "success" | "error" | "notlogin", "msg": ..., "data": ...}; a request with a token the
 * server no longer accepts gets HTTP 401.
 */
public final class StubServer {

    /** An endpoint: params in, data out; throws {@link ApiError} for an "error" reply. */
    interface Endpoint {
        Object handle(Request request) throws ApiError, Unauthorized;
    }

    /** A refused request: the message the app shows. */
    static final class ApiError extends Exception {
        final String status;

        ApiError(String msg) {
            this("error", msg);
        }

        ApiError(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** Thrown by an endpoint that needs a session the token doesn't give. */
    static final class Unauthorized extends Exception {
    }

    /** One call: its endpoint, params (query, form or JSON body), token and the caller's session. */
    static final class Request {
        final String endpoint;
        final Map<String, String> params;
        final JsonElement body;
        final String token;
        final Store.Session session;

        Request(String endpoint, Map<String, String> params, JsonElement body, String token, Store.Session session) {
            this.endpoint = endpoint;
            this.params = params;
            this.body = body;
            this.token = token;
            this.session = session;
        }

        String param(String key) {
            return params.get(key);
        }

        String require(String key) throws ApiError {
            String v = params.get(key);
            if (v == null || v.isEmpty()) throw new ApiError("缺少参数 " + key);
            return v;
        }

        Store.Session requireSession() throws Unauthorized {
            if (session == null) throw new Unauthorized();
            return session;
        }
    }

    private final HttpServer http;
    final Store store;
    final Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    /** endpoints whose callers read the reply body itself, with no envelope */
    private final java.util.Set<String> rawReplies = new java.util.HashSet<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        AccountApi.register(this);
        AppApi.register(this);
        MallApi.register(this);
        UserApi.register(this);
        LiveApi.register(this);
        ShopApi.register(this);
        WebPages.register(http);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
    }

    /** The front on the port the app is given: the live rooms' WebSocket requests go to its socket server, every other request to http. */
    private LiveSocket socket;

    /** Starts a server on a free port of 127.0.0.1, seeded from seed.json. */
    public static StubServer start() throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        StubServer server = new StubServer(http, Store.seeded(baseUrl(http)));
        http.start();
        server.socket = LiveSocket.open(server, http.getAddress().getPort());
        return server;
    }

    private static String baseUrl(HttpServer http) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The URL the app's server setting takes: http://127.0.0.1:&lt;port&gt;/ */
    public String baseUrl() {
        return socket != null ? socket.baseUrl() : baseUrl(http);
    }

    public void stop() {
        if (socket != null) socket.close();
        http.stop(0);
    }

    /** The SMS gateway's outbox: the last code sent to a phone, or null. */
    public String lastSmsCode(String phone) {
        return store.smsCodes.get(phone);
    }

    /** Publishes an app version, as the operators do; the version check serves it from now on. */
    public void publishVersion(String versionNo, int upgrade) {
        com.google.gson.JsonObject v = store.seed.getAsJsonObject("version");
        v.addProperty("versionNo", versionNo);
        v.addProperty("upgrade", upgrade);
        String apk = "jpark-" + versionNo + ".apk";
        store.files.put(apk, ("stand-in package " + apk).getBytes(StandardCharsets.UTF_8));
        v.addProperty("apkUrl", baseUrl() + "files/" + apk);
    }

    /** Ends every session, as the server does when tokens expire. */
    public void expireSessions() {
        store.sessions.clear();
    }

    void on(String endpoint, Endpoint handler) {
        endpoints.put(endpoint, handler);
    }

    /** An endpoint whose reply is the data itself, without the envelope. */
    void onRaw(String endpoint, Endpoint handler) {
        endpoints.put(endpoint, handler);
        rawReplies.add(endpoint);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            if (path.startsWith("files/")) {
                byte[] file = store.files.get(path.substring("files/".length()));
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            if (path.equals("upload")) {
                UploadApi.receive(store, ex, readAll(ex.getRequestBody()));
                return;
            }
            if (path.startsWith("api/")) path = path.substring(4);
            // drop the service prefix (the first segment)
            int slash = path.indexOf('/');
            String endpoint = slash < 0 ? path : path.substring(slash + 1);
            Endpoint handler = endpoints.get(endpoint);
            // "a/b/" serves every "a/b/<id>"
            for (Map.Entry<String, Endpoint> e : endpoints.entrySet()) {
                if (handler == null && e.getKey().endsWith("/") && endpoint.startsWith(e.getKey())) handler = e.getValue();
            }
            if (handler == null) {
                reply(ex, 404, envelope("error", "no such endpoint: " + endpoint, null));
                return;
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            JsonElement body = null;
            byte[] raw = readAll(ex.getRequestBody());
            if (raw.length > 0) {
                String text = new String(raw, StandardCharsets.UTF_8);
                String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
                if (type.contains("json") || text.trim().startsWith("{") || text.trim().startsWith("[")) {
                    body = JsonParser.parseString(text);
                    if (body.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                        }
                    }
                } else if (type.contains("form")) {
                    parseQuery(text, params);
                }
            }
            String token = ex.getRequestHeaders().getFirst("Authorization");
            Store.Session session = null;
            if (token != null && !token.isEmpty()) {
                session = store.sessions.get(token);
                if (session == null) {
                    // a token the server does not know (expired or logged out)
                    reply(ex, 401, envelope("notlogin", "登录已失效，请重新登录", null));
                    return;
                }
            }
            Object data;
            try {
                data = handler.handle(new Request(endpoint, params, body, token, session));
            } catch (ApiError e) {
                reply(ex, 200, envelope(e.status, e.getMessage(), null));
                return;
            } catch (Unauthorized e) {
                reply(ex, 200, envelope("notlogin", "请先登录", null));
                return;
            }
            if (rawReplies.contains(endpoint)) {
                send(ex, 200, gson.toJson(data).getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
                return;
            }
            reply(ex, 200, envelope("success", "", data));
        } catch (RuntimeException e) {
            reply(ex, 500, envelope("error", String.valueOf(e), null));
        } finally {
            ex.close();
        }
    }

    private JsonObject envelope(String status, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    private void reply(HttpExchange ex, int code, JsonObject json) throws IOException {
        send(ex, code, json.toString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
