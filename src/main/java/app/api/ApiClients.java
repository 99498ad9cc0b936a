package app.api;

import android.text.TextUtils;

import app.locker.api.LockerApiBuilder;

/**
 * Makes the parent API clients, with the same client settings as the locker's.
 */
public final class ApiClients {
    private static final String CODE_BASE_URL = "https://api.example/webcenter/api/";

    /**
     * The setting for the parent server's base URL, which the code names as CODE_BASE_URL. It
     * starts from the system property "parent.baseUrl", so that a run or a test can point it at
     * this machine; without it, it is the URL in the code.
     */
    public static volatile String parentBaseUrl = System.getProperty("parent.baseUrl", CODE_BASE_URL);

    /**
     * A client whose requests carry the session token, as "Authorization: Token &lt;token&gt;".
     */
    public static ParentApiService createService(String baseUrl, String apiKey, String token) {
        return builder(baseUrl, apiKey)
                .setTokenProvider(() -> "Token " + token)
                .build(ParentApiService.class);
    }

    /**
     * A client without a session, for what comes before a login.
     */
    public static ParentApiService createAnonymousService(String baseUrl, String apiKey) {
        return builder(baseUrl, apiKey).build(ParentApiService.class);
    }

    /**
     * A client without a session that names itself with the given User-Agent.
     */
    public static ParentApiService createServiceWithUserAgent(String baseUrl, String apiKey, String userAgent) {
        return builder(baseUrl, apiKey)
                .setHeader("User-Agent", userAgent)
                .build(ParentApiService.class);
    }

    private static LockerApiBuilder builder(String baseUrl, String apiKey) {
        LockerApiBuilder builder = new LockerApiBuilder(CODE_BASE_URL.equals(baseUrl) ? parentBaseUrl : baseUrl);
        // the key, when there is one, goes with every request
        if (!TextUtils.isEmpty(apiKey)) {
            builder.setHeader("X-Api-Key", apiKey);
        }
        return builder;
    }
}
