package app.async;

/**
 * A value that becomes available later, such as the token of TokenSource.getTokenFuture.
 */
public interface FutureResult<T> {
}
