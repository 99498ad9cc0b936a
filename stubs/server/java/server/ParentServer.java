package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * STAND-IN SERVER, not the real parent API server: the parent API (base path /webcenter/api/) served
 * by the locker stand-in's loopback HTTP server, for tests and local runs. Resources are JSON objects kept in memory
 * and addressed by path. POST to a path adds the body under a new "id" at "path/{id}/"; GET on a
 * path gives the object stored there, or else a DRF page {count,next,previous,results} of the
 * items below it whose fields equal the query's (page aside; a call limit's number takes the
 * fields it lacks, such as profile, from its call limit); GET on a single resource (lead/,
 * dashboard/, profile/{id}/geo/, ...) gives the last such item below it, avatars/ all of them as an
 * array, or 404 when there is none. A POST without a body adds an empty object; PUT merges the body into the object
 * at the path (making it when there is none); DELETE removes it. Accounts are made with POST
 * account/ and logged in with POST login/ {username: e-mail, password}, which issues a token; every
 * other request but an app log (POST app-log/) needs "Authorization: Token &lt;token&gt;".
 */
public final class ParentServer {
    private static final String BASE_PATH = "/webcenter/api/";
    private static final int PAGE_SIZE = 20;
    private static final String SINGLE = "(avatars|lead|dashboard|dashboard/summary|profile/\\d+/geo|login/options|token)/";

    private final Map<String, JsonObject> store = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private long lastId;
    private LockerServer host;

    /** Starts the parent API on the locker stand-in's port, in its process. */
    public static ParentServer start(LockerServer host) {
        ParentServer server = new ParentServer();
        server.host = host;
        host.serve(BASE_PATH, exchange -> LockerServer.handle(exchange, BASE_PATH, server, server::route));
        return server;
    }

    /** Starts both stand-ins, on the port given or a free one, and prints their base URLs. */
    public static void main(String[] args) throws IOException {
        LockerServer host = LockerServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        ParentServer server = start(host);
        System.out.println("Locker stand-in server at " + host.baseUrl() + ", parent stand-in server at "
                + server.baseUrl() + " (run the app with -Dparent.baseUrl=" + server.baseUrl() + ")");
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + host.port() + BASE_PATH;
    }

    /** Stores an object at a path, as a child device's reports would reach the server. */
    public synchronized JsonObject add(String path, String json) {
        return create(path, JsonParser.parseString(json).getAsJsonObject());
    }

    /** The object stored at the path, or null. */
    public synchronized JsonObject get(String path) {
        return store.get(path);
    }

    /** Whether an object is stored at the path. */
    public synchronized boolean has(String path) {
        return store.containsKey(path);
    }

    /** The reply: JSON text, or an Integer status with no body. */
    private Object route(HttpExchange exchange, String method, String path, byte[] body) {
        Object reply = answer(exchange, method, path.endsWith("/") ? path : path + "/", new String(body, StandardCharsets.UTF_8));
        return reply instanceof JsonElement ? reply.toString() : reply;
    }

    private Object answer(HttpExchange exchange, String method, String path, String body) {
        Map<String, String> query = LockerServer.query(exchange.getRequestURI().getRawQuery());
        switch (method + " " + path) {
            case "POST login/":
                return login(JsonParser.parseString(body).getAsJsonObject());
            case "GET account/verification/":
                JsonObject account = account(query.get("email"));
                if (account == null) {
                    return 404;
                }
                JsonObject status = new JsonObject();
                status.addProperty("status", tokens.containsValue(account.get("id").getAsString()) ? "verified" : "created");
                status.addProperty("check_token", UUID.nameUUIDFromBytes(query.get("email").getBytes(StandardCharsets.UTF_8)).toString());
                return status;
            case "POST account/":
                JsonObject created = JsonParser.parseString(body).getAsJsonObject();
                return created.has("email") && account(created.get("email").getAsString()) == null
                        ? create(path, created) : 400;
            case "POST app-log/":
                return create(path, JsonParser.parseString(body).getAsJsonObject());
            case "POST account/password-recovery/":
                return account(JsonParser.parseString(body).getAsJsonObject().get("email").getAsString()) != null ? 204 : 404;
        }
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        if (authorization == null || !tokens.containsKey(authorization.replaceFirst("^Token ", ""))) {
            return 401;
        }
        switch (method) {
            case "POST":
                return create(path, body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
            case "GET":
                if (store.containsKey(path)) {
                    return store.get(path);
                }
                if (path.matches(SINGLE)) {
                    List<JsonObject> items = items(path, query);
                    JsonArray avatars = new JsonArray();
                    items.forEach(avatars::add);
                    return items.isEmpty() ? 404 : path.equals("avatars/") ? avatars : items.get(items.size() - 1);
                }
                return path.matches(".*/\\d+/") ? 404 : page(path, query);
            case "PUT":
            case "PATCH":
                JsonObject item = store.computeIfAbsent(path, key -> new JsonObject());
                for (Map.Entry<String, JsonElement> field : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (!field.getKey().equals("id")) {
                        item.add(field.getKey(), field.getValue());
                    }
                }
                return item;
            case "DELETE":
                return store.remove(path) != null ? 204 : 404;
        }
        return 405;
    }

    private JsonObject create(String path, JsonObject item) {
        item.addProperty("id", ++lastId);
        store.put(path + lastId + "/", item);
        return item;
    }

    /** One page of the items directly below the path whose fields equal the query's. */
    private JsonObject page(String path, Map<String, String> query) {
        List<JsonObject> items = items(path, query);
        int page = Integer.parseInt(query.getOrDefault("page", "1"));
        JsonArray results = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            results.add(items.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", items.size());
        reply.addProperty("next", page * PAGE_SIZE < items.size() ? baseUrl() + path + "?page=" + (page + 1) : null);
        reply.addProperty("previous", page > 1 ? baseUrl() + path + "?page=" + (page - 1) : null);
        reply.add("results", results);
        return reply;
    }

    private List<JsonObject> items(String path, Map<String, String> query) {
        List<JsonObject> items = new ArrayList<>();
        for (Map.Entry<String, JsonObject> entry : store.entrySet()) {
            if (entry.getKey().matches(Pattern.quote(path) + "\\d+/") && matches(entry.getValue(), query)) {
                items.add(entry.getValue());
            }
        }
        return items;
    }

    private boolean matches(JsonObject item, Map<String, String> query) {
        for (Map.Entry<String, String> field : query.entrySet()) {
            JsonElement value = item.get(field.getKey());
            if (value == null && item.has("calllimit")) {
                value = store.getOrDefault("profile/calllimit/" + item.get("calllimit").getAsString() + "/", new JsonObject()).get(field.getKey());
            }
            if (!field.getKey().equals("page") && (value == null || !value.isJsonPrimitive()
                    || !value.getAsString().equals(field.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject account(String email) {
        List<JsonObject> accounts = items("account/", Collections.singletonMap("email", email));
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** A token for the account whose e-mail and password the body gives. */
    private Object login(JsonObject credentials) {
        JsonObject account = account(credentials.get("username").getAsString());
        if (account == null || !account.get("password").equals(credentials.get("password"))) {
            return 401;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account.get("id").getAsString());
        JsonObject reply = new JsonObject();
        reply.addProperty("username", account.get("email").getAsString());
        reply.addProperty("token", token);
        return reply;
    }
}
