package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the app's backend services (auth_service, firm_service, ...), not the real server:
 * a plain JDK HTTP server on a free loopback port. It starts from its own seed files
 * (stubs/server/seed/*.json, one per area), keeps all state in memory, hands out tokens at sign-in and answers a
 * call without a valid ACCESS_TOKEN with 401 and a message. Routes are registered per service by
 * the route classes beside it.
 */
public class StubServer {

    /** One HTTP call as a route sees it. */
    public static class Call {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public byte[] body = new byte[0];
        public String contentType = "";
        /** The signed-in user (a seed "users" entry), null on a public route. */
        public JsonObject user;
        public String token;

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name, int def) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }
    }

    /** What a route returns: a JSON value, or a Raw reply. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    /** A reply that is sent as it is. */
    public static class Raw {
        final int status;
        final String type;
        final byte[] bytes;

        public Raw(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public JsonObject data;
    private final String seedPath;
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();

    public StubServer(String seedPath) throws IOException {
        this.seedPath = seedPath;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::serve);
        Routes.register(this);
        reset();
    }

    /** Starts a server on the seed files beside this folder (stubs/server/seed). */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer("stubs/server/seed");
        server.http.start();
        return server;
    }

    /** Starts again from the seed: the seed's data, no tokens. */
    public void reset() throws IOException {
        data = new JsonObject();
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(Paths.get(seedPath))) {
            for (java.nio.file.Path file : (Iterable<java.nio.file.Path>) files.sorted()::iterator) {
                JsonObject part = JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
                // Each area's seed file adds its tables; tables of the same name are joined.
                for (Map.Entry<String, JsonElement> table : part.entrySet()) {
                    if (data.has(table.getKey()) && table.getValue().isJsonArray()) {
                        data.getAsJsonArray(table.getKey()).addAll(table.getValue().getAsJsonArray());
                    } else {
                        data.add(table.getKey(), table.getValue());
                    }
                }
            }
        }
        fillServer(data, url());
        tokens.clear();
    }

    /** Seed strings may name the server as ${server} and the day as ${today}; they are filled in at each start. */
    private static void fillServer(JsonElement e, String url) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                JsonElement v = entry.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString()) {
                    entry.setValue(new JsonPrimitive(v.getAsString().replace("${server}", url).replace("${today}", java.time.LocalDate.now().toString())));
                } else {
                    fillServer(v, url);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) {
                fillServer(v, url);
            }
        }
    }

    /** One page of rows (current counts from 1) in the shape the app's page models read. */
    public static Map<String, Object> page(java.util.List<JsonElement> rows, int current, int rowCount) {
        Map<String, Object> page = new LinkedHashMap<>();
        int from = Math.max(0, (current - 1) * rowCount);
        page.put("total", rows.size());
        page.put("current", current);
        page.put("rowCount", rowCount);
        page.put("rows", rows.subList(Math.min(from, rows.size()), Math.min(from + rowCount, rows.size())));
        return page;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** A route that needs a valid token. */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that needs no token. */
    public void openRoute(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    /** A new session for the user; one signed in on another phone before loses its own. */
    public String newToken(JsonObject user) {
        tokens.values().removeIf(u -> u == user);
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return token;
    }

    public void dropToken(String token) {
        tokens.remove(token);
    }

    public JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public static JsonObject ok(Object content) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("message", "操作成功");
        o.add("content", GSON.toJsonTree(content));
        return o;
    }

    public static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", message);
        o.add("content", null);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        Call call = new Call();
        call.method = ex.getRequestMethod();
        call.path = ex.getRequestURI().getPath();
        parseForm(ex.getRequestURI().getRawQuery(), call.params);
        call.body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        call.contentType = type == null ? "" : type;
        if (call.contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(call.body, StandardCharsets.UTF_8), call.params);
        }
        Object reply;
        String key = routes.containsKey(call.path) || call.path.lastIndexOf('/') < 0 ? call.path
                : call.path.substring(0, call.path.lastIndexOf('/') + 1) + "*";
        Route route = routes.get(key);
        if (route == null) {
            reply = new Raw(404, "application/json", ("{\"message\":\"no such path " + call.path + "\"}").getBytes(StandardCharsets.UTF_8));
        } else {
            call.token = ex.getRequestHeaders().getFirst("ACCESS_TOKEN");
            call.user = call.token == null ? null : tokens.get(call.token);
            if (call.user == null && !open.contains(key)) {
                reply = new Raw(401, "application/json", "{\"code\":\"401\",\"message\":\"登录已失效，请重新登录\"}".getBytes(StandardCharsets.UTF_8));
            } else {
                try {
                    reply = route.handle(call);
                } catch (Exception e) {
                    e.printStackTrace();
                    reply = new Raw(500, "application/json", ("{\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        Raw raw = reply instanceof Raw ? (Raw) reply
                : new Raw(200, "application/json;charset=UTF-8", GSON.toJson(reply instanceof JsonElement ? reply : GSON.toJsonTree(reply)).getBytes(StandardCharsets.UTF_8));
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.sendResponseHeaders(raw.status, raw.bytes.length == 0 ? -1 : raw.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(raw.bytes);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
