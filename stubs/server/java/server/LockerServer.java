package server;

import app.locker.api.ApiClients;

import com.bluelinelabs.logansquare.LoganSquare;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.Application;
import net.bratelor.api.locker.models.ApplicationOverride;
import net.bratelor.api.locker.models.Avatar;
import net.bratelor.api.locker.models.BrowserUserStatus;
import net.bratelor.api.locker.models.Category;
import net.bratelor.api.locker.models.Favorite;
import net.bratelor.api.locker.models.Module;
import net.bratelor.api.locker.models.Profile;
import net.bratelor.api.locker.models.ProfileCallLimit;
import net.bratelor.api.locker.models.ProfileGeo;
import net.bratelor.api.locker.models.ProfileLogApplication;
import net.bratelor.api.locker.models.ProfileLogCall;
import net.bratelor.api.locker.models.ProfileLogSms;
import net.bratelor.api.locker.models.ProfileLogUrl;
import net.bratelor.api.locker.models.ProfileMini;
import net.bratelor.api.locker.models.ProfileSchedule;
import net.bratelor.api.locker.models.ProfileSos;
import net.bratelor.api.locker.models.ProfileTimeLimit;
import net.bratelor.api.locker.models.ProfileUrl;
import net.bratelor.api.locker.models.SocialChat;
import net.bratelor.api.models.AccountStatus;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;

/**
 * STAND-IN SERVER, not the real parental-control ("locker") server: a small loopback HTTP server
 * for the locker API that the app calls (base path /m/api/v2/), for tests and local runs. All state
 * is kept in memory, per browser user. Browser users are created, confirmed (as the e-mail link
 * would: {@link #confirm} or GET browseruser/confirm/?email=) and verified, which issues the session
 * token; an account (POST account/) is a browser user with a password, which account/validate/
 * checks. Requests that need a session must carry it Django double-submit style, in the Cookie
 * "csrftoken" and in X-CSRFToken. The URL filter answers from the rules held for the user
 * ({@link #addRule}); favorites, URL logs, the lists and the device's reports live in {@link Child}.
 * The {@link #files} are served to anyone, for downloads such as a module's link.
 */
public final class LockerServer {
    private static final String BASE_PATH = "/m/api/v2/";
    private static final Map<String, Class<?>> REPORTS = Map.of("sms/", ProfileLogSms.class, "call/", ProfileLogCall.class,
            "sos/", ProfileSos.class, "social-chat/", SocialChat.class, "notification/", SocialChat.class,
            "application-log/", ProfileLogApplication.class);

    /** The state the server holds for one browser user and its profile. */
    public static final class Child {
        public final Account account;
        public Profile profile = new Profile();
        public boolean confirmed;
        public final Map<String, String[]> rules = new LinkedHashMap<>();
        public final Map<Long, Favorite> favorites = new LinkedHashMap<>();
        public final List<ProfileLogUrl> urlLogs = new ArrayList<>();
        public final List<String> whiteList = new ArrayList<>();
        public final List<Application> applications = new ArrayList<>();
        public final List<Category> categories = new ArrayList<>();
        public final List<ProfileSchedule> schedules = new ArrayList<>();
        public final List<ProfileCallLimit> callLimits = new ArrayList<>();
        public final List<ProfileTimeLimit> timeLimits = new ArrayList<>();
        public final Map<Long, ApplicationOverride> overrides = new LinkedHashMap<>();
        /** What the device reported, by path: sms/, call/, geo/, sos/, social-chat/, notification/, application-log/. */
        public final Map<String, List<Object>> reports = new HashMap<>();

        Child(Account account) {
            this.account = account;
            profile.id = account.id;
            profile.name = account.email;
        }
    }

    public final List<Avatar> avatars = new ArrayList<>();
    public final List<Module> modules = new ArrayList<>();
    /** Files by their path below the base path. */
    public final Map<String, byte[]> files = new HashMap<>();

    private final Map<String, Child> children = new HashMap<>();
    private final Map<String, Child> sessions = new HashMap<>();
    private long lastId;
    private HttpServer http;

    /** Starts a server on a free loopback port. */
    public static LockerServer start() throws IOException {
        return start(0);
    }

    public static LockerServer start(int port) throws IOException {
        ApiClients.registerConverters();
        LockerServer server = new LockerServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.http.createContext(BASE_PATH, server::handle);
        server.http.start();
        return server;
    }

    /** Starts the server, on the port given or a free one, and prints its base URL. */
    public static void main(String[] args) throws IOException {
        LockerServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Locker stand-in server at " + server.baseUrl()
                + " (run the app with -Dlocker.baseUrl=" + server.baseUrl() + ")");
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + BASE_PATH;
    }

    public synchronized Child child(String email) {
        return children.get(email);
    }

    /** Confirms the user's e-mail address, as the link in the confirmation e-mail does. */
    public synchronized boolean confirm(String email) {
        Child child = children.get(email);
        if (child != null) {
            child.confirmed = true;
        }
        return child != null;
    }

    /**
     * Adds a filter rule for a host and its subdomains: action "BLOCK" with value the reason ("T"
     * time, else a category), or "REDIRECT" with value the target url, or "PASS".
     */
    public synchronized void addRule(String email, String host, String action, String value) {
        children.get(email).rules.put(host, new String[]{action, value});
    }

    /** Ends the user's session: its token is no longer accepted. */
    public synchronized void expireSession(String email) {
        sessions.values().removeIf(child -> child == children.get(email));
    }

    /** Serves another stand-in API under the path, in this process and on this port. */
    public void serve(String path, HttpHandler handler) {
        http.createContext(path, handler);
    }

    /** Gives the reply of a request below the base path: a model or JSON text, or an Integer status. */
    interface Route {
        Object route(HttpExchange exchange, String method, String path, byte[] body) throws IOException;
    }

    private void handle(HttpExchange exchange) throws IOException {
        handle(exchange, BASE_PATH, this, this::route);
    }

    /** Answers the exchange with the route's reply, found under the lock. */
    static void handle(HttpExchange exchange, String basePath, Object lock, Route route) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(basePath.length());
            String method = exchange.getRequestMethod();
            byte[] body = exchange.getRequestBody().readAllBytes();
            Object reply;
            synchronized (lock) {
                reply = route.route(exchange, method, path, body);
            }
            if (reply instanceof Integer) {
                exchange.sendResponseHeaders((Integer) reply, -1);
                return;
            }
            byte[] json = reply instanceof byte[] ? (byte[]) reply
                    : (reply instanceof String ? (String) reply : LoganSquare.serialize(reply)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(method.equals("POST") ? 201 : 200, json.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(json);
            }
        } catch (IOException | RuntimeException e) {
            exchange.sendResponseHeaders(400, -1);
        } finally {
            exchange.close();
        }
    }

    /** The reply: a model or JSON text, or an Integer status with no body. */
    private Object route(HttpExchange exchange, String method, String path, byte[] body) throws IOException {
        String email = query(exchange.getRequestURI().getRawQuery()).get("email");
        switch (method + " " + path) {
            case "POST browseruser/":
            case "POST account/":
                Account account = parse(body, Account.class);
                if (account.email == null || !account.email.contains("@") || children.containsKey(account.email)) {
                    return 400;
                }
                account.id = ++lastId;
                children.put(account.email, new Child(account));
                return account;
            case "GET browseruser/confirm/":
                return confirm(email) ? 200 : 404;
            case "GET browseruser/verify/":
                return verify(email);
            case "GET avatars/":
                return LoganSquare.serialize(avatars, Avatar.class);
            case "POST account/validate/":
                return validate(parse(body, Account.class));
        }
        if (method.equals("GET") && files.containsKey(path)) {
            return files.get(path);
        }
        Child child = session(exchange);
        if (child == null) {
            return 403;
        }
        switch (method + " " + path) {
            case "GET auth-check/":
                return 200;
            case "POST url/":
                return filter(child, parse(body, ProfileUrl.class));
            case "GET favorite/":
                return LoganSquare.serialize(new ArrayList<>(child.favorites.values()), Favorite.class);
            case "POST favorite/":
                Favorite favorite = parse(body, Favorite.class);
                favorite.id = ++lastId;
                favorite.createDate = favorite.modificationDate = new Date();
                child.favorites.put(favorite.id, favorite);
                return favorite;
            case "POST url-log/":
                ProfileLogUrl log = parse(body, ProfileLogUrl.class);
                log.recordId = ++lastId;
                child.urlLogs.add(log);
                return log;
            case "GET profile/0/":
                return child.profile;
            case "GET domain-white-list/":
                return LoganSquare.serialize(child.whiteList, String.class);
            case "GET application2/":
                return LoganSquare.serialize(child.applications, Application.class);
            case "GET application/category/":
                return LoganSquare.serialize(child.categories, Category.class);
            case "GET profile/schedule/":
                return LoganSquare.serialize(child.schedules, ProfileSchedule.class);
            case "GET profile/calllimit/":
                return LoganSquare.serialize(child.callLimits, ProfileCallLimit.class);
            case "GET profile/time-limit/":
                return LoganSquare.serialize(child.timeLimits, ProfileTimeLimit.class);
            case "GET androidmodules/":
                return LoganSquare.serialize(modules, Module.class);
            case "GET account/":
                return child.account;
            case "POST profile/":
                child.profile = parse(body, Profile.class);
                child.profile.id = ++lastId;
                return child.profile;
            case "PUT profile/0/":
                Profile profile = parse(body, Profile.class);
                profile.id = child.profile.id;
                child.profile = profile;
                return profile;
            case "PATCH profile/0/":
                ProfileMini mini = parse(body, ProfileMini.class);
                child.profile.batteryLevel = mini.batteryLevel;
                child.profile.osVersion = mini.osVersion;
                child.profile.appVersion = mini.appVersion;
                mini.recordId = child.profile.id;
                return mini;
            case "POST geo/":
                List<ProfileGeo> geos = LoganSquare.parseList(new String(body, StandardCharsets.UTF_8), ProfileGeo.class);
                child.reports.computeIfAbsent(path, p -> new ArrayList<>()).addAll(geos);
                return LoganSquare.serialize(geos, ProfileGeo.class);
            case "POST application2/":
                List<Application> installed = LoganSquare.parseList(new String(body, StandardCharsets.UTF_8), Application.class);
                for (Application application : installed) {
                    child.applications.removeIf(known -> Objects.equals(known.code, application.code));
                    application.id = ++lastId;
                }
                child.applications.addAll(installed);
                return LoganSquare.serialize(installed, Application.class);
            case "DELETE application2/":
                for (Application application : LoganSquare.parseList(new String(body, StandardCharsets.UTF_8), Application.class)) {
                    child.applications.removeIf(known -> Objects.equals(known.code, application.code));
                }
                return 204;
            case "POST application-override/":
                ApplicationOverride override = parse(body, ApplicationOverride.class);
                override.id = ++lastId;
                override.creationDate = new Date();
                child.overrides.put(override.id, override);
                return override;
        }
        if (method.equals("POST") && REPORTS.containsKey(path)) {
            Object report = parse(body, REPORTS.get(path));
            child.reports.computeIfAbsent(path, p -> new ArrayList<>()).add(report);
            return report;
        }
        if (method.equals("DELETE") && path.matches("favorite/\\d+/")) {
            return child.favorites.remove(id(path)) != null ? 204 : 404;
        }
        if (method.equals("PUT") && path.matches("favorite/\\d+/")) {
            Favorite old = child.favorites.get(id(path));
            if (old == null) {
                return 404;
            }
            Favorite favorite = parse(body, Favorite.class);
            favorite.id = old.id;
            favorite.createDate = old.createDate;
            favorite.modificationDate = new Date();
            child.favorites.put(favorite.id, favorite);
            return favorite;
        }
        if (method.equals("GET") && path.matches(".*/\\d+/")) {
            switch (path.replaceAll("\\d+/$", "")) {
                case "profile/time-limit/":
                    return find(child.timeLimits, limit -> limit.id, id(path));
                case "profile/calllimit/":
                    return find(child.callLimits, limit -> limit.id, id(path));
                case "profile/schedule/":
                    return find(child.schedules, schedule -> schedule.id, id(path));
                case "application-override/":
                    return child.overrides.containsKey(id(path)) ? child.overrides.get(id(path)) : 404;
            }
        }
        return 404;
    }

    private static <T> T parse(byte[] body, Class<T> type) throws IOException {
        return LoganSquare.parse(new String(body, StandardCharsets.UTF_8), type);
    }

    /** The id that ends the path, as in "profile/schedule/7/". */
    private static long id(String path) {
        String[] parts = path.split("/");
        return Long.parseLong(parts[parts.length - 1]);
    }

    private static <T> Object find(List<T> items, Function<T, Long> id, long wanted) {
        for (T item : items) {
            if (Objects.equals(id.apply(item), wanted)) {
                return item;
            }
        }
        return 404;
    }

    /**
     * Checks an account's e-mail and password: the status tells whether the e-mail is confirmed,
     * and once it is, check_token is the account's session token.
     */
    private Object validate(Account account) {
        Child child = children.get(account.email);
        if (child == null || child.account.password == null || !child.account.password.equals(account.password)) {
            return 400;
        }
        AccountStatus status = new AccountStatus();
        status.status = child.confirmed ? "confirmed" : "pending";
        status.checkToken = child.confirmed ? token(child) : null;
        return status;
    }

    private Object verify(String email) {
        Child child = children.get(email);
        // an address that nobody signed up yet is not confirmed either: the app signs it up next
        BrowserUserStatus status = new BrowserUserStatus();
        status.state = child == null ? "unknown" : child.confirmed ? "confirmed" : "pending";
        status.token = child != null && child.confirmed ? token(child) : null;
        return status;
    }

    /** The user's session token, issued the first time it is asked for. */
    private String token(Child child) {
        for (Map.Entry<String, Child> session : sessions.entrySet()) {
            if (session.getValue() == child) {
                return session.getKey();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, child);
        return token;
    }

    /** The user whose session the request carries, in both the csrftoken cookie and X-CSRFToken. */
    private Child session(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("X-CSRFToken");
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (token == null || cookies == null) {
            return null;
        }
        for (String cookie : cookies.split(";\\s*")) {
            if (cookie.equals("csrftoken=" + token)) {
                return sessions.get(token);
            }
        }
        return null;
    }

    private ProfileUrl filter(Child child, ProfileUrl request) {
        ProfileUrl answer = new ProfileUrl();
        answer.id = ++lastId;
        answer.url = request.url;
        answer.action = "PASS";
        String host = URI.create(request.url).getHost();
        for (Map.Entry<String, String[]> rule : child.rules.entrySet()) {
            if (host != null && (host.equals(rule.getKey()) || host.endsWith("." + rule.getKey()))) {
                answer.action = rule.getValue()[0];
                if (answer.action.equals("REDIRECT")) {
                    answer.url = rule.getValue()[1];
                } else if (answer.action.equals("BLOCK")) {
                    answer.reason = rule.getValue()[1];
                }
            }
        }
        return answer;
    }

    static Map<String, String> query(String query) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(field[0], field.length > 1 ? URLDecoder.decode(field[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }
}
