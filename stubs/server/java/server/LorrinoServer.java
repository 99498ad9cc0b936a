package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorrino.network.model.response.GetExperienceResponse;
import com.lorrino.network.model.response.GetFAQResponse;
import com.lorrino.network.model.response.Moment;
import com.lorrino.network.model.response.ServerKnownUserImages;
import com.lorrino.network.model.response.SubObject;
import com.lorrino.network.model.response.SyncRequestResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN SERVER, not the real Lorrino server: a small loopback HTTP server for the 15 calls of
 * com.lorrino.network.LorrinoApiService (base path /lorrino/), for tests and local runs. All state
 * is kept in memory, per app (API key) and per session. Each sync starts a session with a new id.
 * The app's definitions of cases, dynamic objects, actions and moments are kept per app, and every
 * session answer is computed from them: the n-th session of an app gets state n mod the number of
 * states of each case, and of each dynamic object the value n mod the number of its values (its
 * default first, then those set on the console, {@link App#values}). Visits, goals, events, user
 * info, snapshots and experience visits are stored. What the web console would hold is set through
 * {@link App}: moment elements, experiences by code (FIRST_LAUNCH and WHATS_NEW answer first
 * launches and version changes), FAQs and images.
 */
public final class LorrinoServer {
    private static final String BASE_PATH = "/lorrino/";
    public static final String FIRST_LAUNCH = "FIRST_LAUNCH";
    public static final String WHATS_NEW = "WHATS_NEW";

    /** What the server holds for one app: its definitions and its console content. */
    public static final class App {
        public final Map<String, Integer> cases = new LinkedHashMap<>();
        public final Map<String, JsonElement> dynamicObjects = new LinkedHashMap<>();
        public final List<String> actions = new ArrayList<>();
        public final List<String> moments = new ArrayList<>();
        public final Map<String, List<Object>> values = new HashMap<>();
        public final Map<String, List<SubObject>> momentElements = new HashMap<>();
        public final Map<String, List<SubObject>> experiences = new HashMap<>();
        public final Map<String, GetFAQResponse> faqs = new HashMap<>();
        public final Map<String, byte[]> images = new HashMap<>();
        public final List<JsonObject> experienceVisits = new ArrayList<>();
        private int sessionCount;
    }

    /** One session: the sync request that started it and what was sent in it. */
    public static final class Session {
        public final String id = UUID.randomUUID().toString();
        public final App app;
        public final int number;
        public final JsonObject userInfo;
        public final List<JsonObject> visits = new ArrayList<>();
        public final List<JsonObject> goals = new ArrayList<>();
        public final List<JsonObject> events = new ArrayList<>();
        public final JsonObject sharedUserInfo = new JsonObject();
        /** Multipart fields of each snapshot; the image as ISO-8859-1 text. */
        public final List<Map<String, String>> snapshots = new ArrayList<>();

        Session(App app, JsonObject userInfo) {
            this.app = app;
            this.number = ++app.sessionCount;
            this.userInfo = userInfo;
        }
    }

    private final Gson gson = new Gson();
    private final Map<String, App> apps = new HashMap<>();
    private final Map<String, Session> sessions = new LinkedHashMap<>();
    private HttpServer http;

    /** Starts a server on a free loopback port. */
    public static LorrinoServer start() throws IOException {
        return start(0);
    }

    public static LorrinoServer start(int port) throws IOException {
        LorrinoServer server = new LorrinoServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext(BASE_PATH, server::handle);
        server.http.start();
        return server;
    }

    /** Starts the server, on the port given or a free one, and prints its base URL. */
    public static void main(String[] args) throws IOException {
        LorrinoServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Lorrino stand-in server at " + server.baseUrl()
                + " (run the app with -Dlorrino.baseUrl=" + server.baseUrl() + ")");
    }

    public void stop() {
        http.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public synchronized App app(String apiKey) {
        return apps.computeIfAbsent(apiKey, key -> new App());
    }

    public synchronized List<Session> sessions() {
        return new ArrayList<>(sessions.values());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(BASE_PATH.length());
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object reply;
            synchronized (this) {
                reply = route(exchange, path, body);
            }
            if (reply instanceof Integer) {
                exchange.sendResponseHeaders((Integer) reply, -1);
                return;
            }
            byte[] bytes = reply instanceof byte[] ? (byte[]) reply : gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", reply instanceof byte[] ? "image/png" : "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException | RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** The reply: a model, image bytes, or an Integer status with no body. */
    private Object route(HttpExchange exchange, String path, byte[] body) {
        if (path.startsWith("images/")) {
            for (App app : apps.values()) {
                if (app.images.containsKey(path.substring("images/".length()))) {
                    return app.images.get(path.substring("images/".length()));
                }
            }
            return 404;
        }
        String apiKey = exchange.getRequestHeaders().getFirst("X-Api-Key");
        if (apiKey == null || !exchange.getRequestMethod().equals("POST")) {
            return 404;
        }
        App app = app(apiKey);
        if (path.equals("snapshot")) {
            Map<String, String> parts = multipart(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            Session session = sessions.get(parts.get("sessionId"));
            if (session != null) {
                session.snapshots.add(parts);
            }
            return sessionReply(session);
        }
        JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        Session session = json.has("sessionId") ? sessions.get(json.get("sessionId").getAsString()) : null;
        switch (path) {
            case "sync":
                session = new Session(app, json);
                sessions.put(session.id, session);
                return sessionReply(session);
            case "subsync":
                return sessionReply(session);
            case "cases/define":
                app.cases.put(json.get("name").getAsString(), json.get("numberOfStates").getAsInt());
                return sessionReply(session);
            case "dynamic-objects/define":
                app.dynamicObjects.put(json.get("name").getAsString(), json.get("defaultValue"));
                return sessionReply(session);
            case "actions/define":
                json.getAsJsonArray("actions").forEach(a -> addName(app.actions, a));
                return new JsonObject();
            case "moments/define":
                json.getAsJsonArray("moments").forEach(m -> addName(app.moments, m));
                return new JsonObject();
            case "visit":
                return store(session, session == null ? null : session.visits, json);
            case "goal":
                return store(session, session == null ? null : session.goals, json);
            case "event":
                return store(session, session == null ? null : session.events, json);
            case "user-info":
                if (session != null) {
                    for (Map.Entry<String, JsonElement> attribute : json.getAsJsonObject("attributes").entrySet()) {
                        session.sharedUserInfo.add(attribute.getKey(), attribute.getValue());
                    }
                }
                return sessionReply(session);
            case "experiences/first":
                return experience(app, json, true);
            case "experiences":
                return experience(app, json, false);
            case "experiences/visit":
                app.experienceVisits.add(json);
                return new JsonObject();
            case "faq":
                GetFAQResponse faq = app.faqs.get(string(json, "faqCode"));
                return faq == null ? 404 : faq;
            default:
                return 404;
        }
    }

    private Object store(Session session, List<JsonObject> list, JsonObject json) {
        if (list != null) {
            list.add(json);
        }
        return sessionReply(session);
    }

    private static void addName(List<String> names, JsonElement definition) {
        String name = definition.getAsJsonObject().get("name").getAsString();
        if (!names.contains(name)) {
            names.add(name);
        }
    }

    private static String string(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }

    /**
     * A linked experience (expCode) is type 3; otherwise a first launch (type 1) or a version
     * change (type 4) answers the console's FIRST_LAUNCH or WHATS_NEW experience. FAQ entries ask
     * by code and keep the type they sent.
     */
    private GetExperienceResponse experience(App app, JsonObject json, boolean first) {
        String code = string(json, "expCode");
        GetExperienceResponse reply = new GetExperienceResponse();
        reply.et = json.get("expType").getAsInt();
        if (first) {
            boolean firstLaunch = json.get("firstLaunch").getAsBoolean();
            reply.et = code != null ? 3 : firstLaunch ? 1 : json.get("versionChanged").getAsBoolean() ? 4 : 0;
            code = code != null ? code : reply.et == 1 ? FIRST_LAUNCH : reply.et == 4 ? WHATS_NEW : null;
        }
        reply.values = app.experiences.get(code);
        if (reply.values == null) {
            reply.e = "No experience";
            reply.eTitle = "No experience for " + code;
        } else {
            reply.n = code;
            reply.images = images();
        }
        return reply;
    }

    private ServerKnownUserImages images() {
        ServerKnownUserImages images = gson.fromJson("{\"knownImages\": {\"cn\": {\"url\": \"\"}}}", ServerKnownUserImages.class);
        images.baseURL = baseUrl() + "images";
        return images;
    }

    /**
     * The session's state: its case states, dynamic object values and the app's defined moments,
     * shown when the console has their elements.
     */
    private SyncRequestResponse sessionReply(Session session) {
        SyncRequestResponse reply = new SyncRequestResponse();
        if (session == null) {
            reply.error = "Unknown session";
            return reply;
        }
        App app = session.app;
        reply.sessionId = session.id;
        reply.selectedStatePerCase = new HashMap<>();
        app.cases.forEach((name, states) -> reply.selectedStatePerCase.put(name, String.valueOf(session.number % states)));
        reply.selectedValuePerDObj = new HashMap<>();
        app.dynamicObjects.forEach((name, defaultValue) -> {
            List<Object> values = new ArrayList<>();
            values.add(gson.fromJson(defaultValue, Object.class));
            values.addAll(app.values.getOrDefault(name, new ArrayList<>()));
            int index = session.number % values.size();
            reply.selectedValuePerDObj.put(name, Arrays.asList(String.valueOf(index), values.get(index)));
        });
        reply.moments = new ArrayList<>();
        for (String name : app.moments) {
            Moment moment = new Moment();
            moment.name = name;
            moment.version = "1";
            moment.index = String.valueOf(app.moments.indexOf(name));
            moment.subObjects = app.momentElements.get(name);
            moment.show = moment.subObjects != null;
            reply.moments.add(moment);
        }
        reply.serverKnownUserImages = images();
        return reply;
    }

    /** The fields of a multipart/form-data body by name. */
    private static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> parts = new HashMap<>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            int nameStart = part.indexOf("name=\"");
            if (headersEnd > 0 && nameStart > 0 && nameStart < headersEnd) {
                String name = part.substring(nameStart + 6, part.indexOf('"', nameStart + 6));
                parts.put(name, part.substring(headersEnd + 4, part.length() - 2));
            }
        }
        return parts;
    }
}
