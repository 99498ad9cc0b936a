package app.locker.api;

import net.bratelor.api.exceptions.RetrofitException;

/**
 * Tells the kinds of API failure apart.
 */
public final class ApiErrors {

    /**
     * The server refused the session: HTTP 401 or 403.
     */
    public static boolean isAuthError(RetrofitException e) {
        return e.getKind() == RetrofitException.ErrorKind.HTTP
                && (e.getResponse().code() == 401 || e.getResponse().code() == 403);
    }

    /**
     * The same request may succeed later: the network failed or timed out, or the server failed.
     */
    public static boolean isRetryable(RetrofitException e) {
        switch (e.getKind()) {
            case NETWORK:
            case TIMEOUT:
                return true;
            case HTTP:
                return e.getResponse().code() >= 500;
            default:
                return false;
        }
    }
}
