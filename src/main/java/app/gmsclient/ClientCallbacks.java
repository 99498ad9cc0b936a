/*
 * Two callbacks: one receives an account accessor together with a set of Scope values, and the
 * other receives a ConnectionResult on failure.
 */
package app.gmsclient;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

public interface ClientCallbacks {
    void onAccountAccess(com.google.android.gms.common.internal.IAccountAccessor accountAccessor, Set<Scope> scopes);

    void onFailure(ConnectionResult connectionResult);
}
