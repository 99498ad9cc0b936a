package app.locker.api;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONObject;

import java.sql.Time;
import java.util.Date;
import java.util.concurrent.Executor;

import okhttp3.Credentials;
import typeconverters.DateConverter;
import typeconverters.JsonObjectConverter;
import typeconverters.TimeConverter;

/**
 * Makes the locker API clients.
 */
public final class ApiClients {
    private static final String CODE_BASE_URL = "https://locker.example/m/api/v2/";

    /**
     * The setting for the locker server's base URL, which the code names as CODE_BASE_URL. It
     * starts from the system property "locker.baseUrl", so that a run or a test can point it at
     * this machine; without it, it is the URL in the code.
     */
    public static volatile String lockerBaseUrl = System.getProperty("locker.baseUrl", CODE_BASE_URL);

    /**
     * Registers the JSON type converters that the models' mappers look up. Called once where the
     * program starts.
     */
    public static void registerConverters() {
        LoganSquare.registerTypeConverter(Date.class, new DateConverter());
        LoganSquare.registerTypeConverter(Time.class, new TimeConverter());
        LoganSquare.registerTypeConverter(JSONObject.class, new JsonObjectConverter());
    }

    /**
     * A client without a session.
     */
    public static LockerApi create(String baseUrl) {
        return new LockerApiBuilder(url(baseUrl)).build();
    }

    /**
     * A client whose requests carry the session: its cookie and its CSRF token.
     */
    public static LockerApi createAuthorized(String baseUrl, String cookie, String csrfToken) {
        return new LockerApiBuilder(url(baseUrl))
                .setHeader("Cookie", cookie)
                .setHeader("X-CSRFToken", csrfToken)
                .build();
    }

    /**
     * A client that signs its requests in with a login and password.
     */
    public static LockerApi createWithCredentials(String baseUrl, String login, String password) {
        return new LockerApiBuilder(url(baseUrl))
                .setTokenProvider(() -> Credentials.basic(login, password))
                .build();
    }

    /**
     * A client whose callbacks run on the given executor.
     */
    public static LockerApi createDownload(String baseUrl, Executor executor) {
        return new LockerApiBuilder(url(baseUrl)).setExecutor(executor).build();
    }

    private static String url(String baseUrl) {
        return CODE_BASE_URL.equals(baseUrl) ? lockerBaseUrl : baseUrl;
    }
}
