package app.gmsclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Hands a client's sign-in outcome to its callbacks, on the executor's thread.
 */
public final class ConnectionManager {
    private final Executor executor;
    private final Set<Scope> scopes;
    private final ClientCallbacks callbacks;

    public ConnectionManager(Executor executor, Set<Scope> scopes, ClientCallbacks callbacks) {
        this.executor = executor;
        this.scopes = scopes;
        this.callbacks = callbacks;
    }

    /** The sign-in service's response: account access for the scopes, or the failure. */
    public void onSignInComplete(zak response) {
        executor.execute(new SignInResultTask(this, response));
    }

    /** The client cannot connect before the user signs in. */
    public void onSignInRequired() {
        executor.execute(new ConnectionFailureTask(this));
    }

    static ClientCallbacks getCallbacks(ConnectionManager manager) {
        return manager.callbacks;
    }

    static void handleSignInResponse(ConnectionManager manager, zak response) {
        ConnectionResult result = response.zaa();
        if (result.isSuccess()) {
            zav account = response.zab();
            result = account.zaa();
            if (result.isSuccess()) {
                manager.callbacks.onAccountAccess(account.zab(), manager.scopes);
                return;
            }
        }
        manager.callbacks.onFailure(result);
    }
}
