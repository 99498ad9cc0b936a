package net.bratelor.api.exceptions;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;

/**
 * Extends IOException, so it can pass through methods that declare only IOException.
 */
public class RetrofitException extends IOException {
    private final ErrorKind kind;
    private final Response response;
    private final String url;

    /**
     * General {@link RetrofitException} constructor
     * @param url API url
     * @param response API response
     * @param kind expected API error kind
     * @param throwable Retrofit error
     */
    RetrofitException(String detailMessage, String url, Response response,
                      ErrorKind kind, Throwable throwable) {
        // The cause is null for the HTTP kind, so getCause returns null there.
        super(detailMessage, throwable);
        this.url = url;
        this.response = response;
        this.kind = kind;
    }

    /**
     * RetrofitException for canceled error kind
     * @param exception call canceled exception
     * @return RetrofitException instance
     */
    public static RetrofitException canceled(IOException exception) {
        // Every kind except HTTP has a null url and a null response.
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.CANCELED, exception);
    }

    /**
     * RetrofitException for HTTP error kind
     * @param response http response
     * @return RetrofitException instance
     */
    public static RetrofitException http(Response response) {
        // Status code and reason phrase, e.g. "404 Not Found".
        String message = response.code() + " " + response.message();
        // The URL is taken from the request held by the raw response.
        String url = response.raw().request().url().toString();

        // No cause is kept. The response object carries the details instead.
        return new RetrofitException(message, url, response, ErrorKind.HTTP, null);
    }

    /**
     * RetrofitException for NETWORK error kind
     * @param exception error
     * @return RetrofitException instance
     */
    public static RetrofitException network(IOException exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.NETWORK, exception);
    }

    /**
     * RetrofitException for TIMEOUT error kind
     * @param exception Socket timeout exception
     * @return RetrofitException instance
     */
    public static RetrofitException timeout(SocketTimeoutException exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.TIMEOUT, exception);
    }

    /**
     * RetrofitException for the UNEXPECTED error kind
     * @param exception error
     * @return RetrofitException instance
     */
    public static RetrofitException unexpected(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, ErrorKind.UNEXPECTED, exception);
    }

    /** The request URL which produced the error. */
    public String getUrl() { return url; }

    /** Response object containing status code, headers, body, etc. */
    public Response getResponse() { return response; }

    /** The event kind which triggered this error. */
    public ErrorKind getKind() { return kind; }

    /**
     * Retrofit API error kind
     */
    public enum ErrorKind {
        /**
         * Only HTTP carries a url and a response. The other kinds carry the causing exception.
         */
        HTTP,
        NETWORK,
        TIMEOUT,
        CANCELED,
        UNEXPECTED
    }
}
