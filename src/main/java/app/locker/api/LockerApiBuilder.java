package app.locker.api;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.sql.Time;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.logging.HttpLoggingInterceptor.Level;

import retrofit2.Retrofit;

import converter.JsonConverterFactory;
import net.bratelor.library.BuildConfig;
import network.ErrorCallAdapterFactory;
import network.TokenProvider;
import typeconverters.DateConverter;
import typeconverters.TimeConverter;

/**
 * Builds a LockerApi client. Each build creates a fresh OkHttpClient and registers the JSON type
 * converters again. No cookie jar is kept, so a session reaches the server only when a caller
 * passes the Cookie header itself.
 */
public class LockerApiBuilder {

    public static final String userAgent;

    static {
        // Computed once per class load. It yields "LockerClient (Android; 4.4.657; 44657)".
        userAgent = String.format(
                "LockerClient (Android; %s; %s)", BuildConfig.APP_VERSION_NAME, BuildConfig.APP_VERSION_CODE);
    }

    // region variables
    private String baseUrl;
    private String features;
    private TokenProvider tokenProvider;
    private Executor executor;
    private Level logLevel;
    private final Map<String, String> headers = new LinkedHashMap<>();
    // endregion variables

    // region constructor
    public LockerApiBuilder() {
        // A builder made this way has no base URL, and build() fails until setBaseUrl supplies
        // one.
        this(null);
    }

    public LockerApiBuilder(String baseUrl) {
        this(baseUrl, Level.NONE);
    }

    public LockerApiBuilder(String baseUrl, Level level) {
        this.baseUrl = baseUrl;
        this.logLevel = level;
    }
    // endregion constructor

    // region logic
    public LockerApi build() {
        return build(LockerApi.class);
    }

    /**
     * Builds a client with these settings for the given Retrofit service, e.g. the parent API's.
     */
    public <T> T build(Class<T> service) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request original = chain.request();

                // headers
                Request.Builder request = original.newBuilder();
                request.method(original.method(),original.body());

                // user agent
                request.header("User-Agent", userAgent);

                // accept
                request.header("Accept", "application/json");

                // token
                if (tokenProvider != null) {
                    // The token is read on every request, so a changed token applies without
                    // rebuilding the client. An empty or null token sends no Authorization header.
                    String token = tokenProvider.getToken();

                    if (!TextUtils.isEmpty(token)) {
                        request.header("Authorization", token);
                    }
                }

                // fixed headers, e.g. the session's
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    request.header(header.getKey(), header.getValue());
                }

                // region features
                if (!TextUtils.isEmpty(features)) {
                    request.header("BrateLor-Features", features);
                }
                // endregion features

                // proceed
                return chain.proceed(request.build());
            }
        });

        // region logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();

        // The logging interceptor is added after the header interceptor, so logged requests
        // already show the added headers. Level.NONE logs nothing.
        logging.setLevel(this.logLevel);
        // keep credentials out of the logs
        logging.redactHeader("Authorization");
        logging.redactHeader("Cookie");
        logging.redactHeader("X-CSRFToken");
        builder.addInterceptor(logging);
        // endregion logging interceptor

        // region timeout
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(20, TimeUnit.SECONDS);
        // endregion timeout

        // region cookies
        builder.cookieJar(CookieJar.NO_COOKIES);
        // endregion cookies

        // region json type converters
        LoganSquare.registerTypeConverter(Time.class, new TimeConverter());
        // LoganSquare converters are global state, so each build replaces the previous
        // registration for these two types.
        LoganSquare.registerTypeConverter(Date.class, new DateConverter());
        // endregion json type converters

        // region retrofit
        final Executor e;

        // Without setExecutor, the default executor is passed to the call adapter factory.
        if (this.executor == null) {
            e = ErrorCallAdapterFactory.defaultExecutor();

        } else {
            e = this.executor;
        }

        return new Retrofit.Builder()
                .client(builder.build())
                .baseUrl(this.baseUrl)
                .addConverterFactory(JsonConverterFactory.create())
                .addCallAdapterFactory(new ErrorCallAdapterFactory(e))
                .build()
                .create(service);
        // endregion retrofit
    }
    // endregion logic

    // region setters
    public LockerApiBuilder setLogLevel(Level level) {
        // Unlike the constructors, this setter rejects null.
        if (level == null) {
            throw new NullPointerException("logLevel can't be null");
        }

        this.logLevel = level;
        return this;
    }

    public LockerApiBuilder setBaseUrl(String baseUrl) {
        // Empty input is also reported as a NullPointerException, not IllegalArgumentException.
        if (TextUtils.isEmpty(baseUrl)) {
            throw new NullPointerException("baseUrl can't be null or empty");
        }

        this.baseUrl = baseUrl;
        return this;
    }

    public LockerApiBuilder setExecutor(Executor executor) {
        // Null is accepted and makes build() fall back to the default executor.
        this.executor = executor;
        return this;
    }

    public LockerApiBuilder setTokenProvider(TokenProvider tokenProvider) {
        // Null is accepted and means no Authorization header is added.
        this.tokenProvider = tokenProvider;
        return this;
    }

    public LockerApiBuilder setHeader(String name, String value) {
        // Sent with every request.
        headers.put(name, value);
        return this;
    }

    public LockerApiBuilder setFeatures(String features) {
        // Null or empty means the features header is not sent.
        this.features = features;
        return this;
    }

    // endregion setters
}
