/*
 * Supplies a token either directly or as a FutureResult and registers listeners; TokenListener
 * declares no methods.
 */
package app.tokens;

import app.async.FutureResult;

public interface TokenSource {
    interface TokenListener {
    }

    String getToken();
    FutureResult<String> getTokenFuture();
    void addListener(TokenListener listener);
}
