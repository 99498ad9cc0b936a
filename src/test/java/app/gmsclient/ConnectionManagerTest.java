/*
 * Feeds sign-in results to a ConnectionManager and records which of its two callbacks fires with
 * what. Callbacks run inline on the test thread. The zak and zav arguments are built through their
 * non-public constructors by reflection. The accessor binder's zzb returns a fixed account.
 */
package app.gmsclient;

import static org.junit.Assert.assertEquals;

import android.accounts.Account;
import android.os.IBinder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.IAccountAccessor;
import com.google.android.gms.common.internal.zav;
import com.google.android.gms.signin.internal.zak;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionManagerTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Runnable::run delivers callbacks on the test thread, so calls is complete when each call
     * returns. The scope set given here is what onAccountAccess is expected to receive.
     */
    private final ConnectionManager manager = new ConnectionManager(Runnable::run, Set.of(new Scope("email")), new ClientCallbacks() {
        @Override
        public void onAccountAccess(IAccountAccessor accessor, Set<Scope> scopes) {
            try {
                // Calling through the accessor shows that the binder in the response reached the
                // callback.
                calls.add("access " + accessor.zzb().name + " " + scopes);
            } catch (Exception e) {
                // Any exception from the accessor call fails the test.
                throw new AssertionError(e);
            }
        }

        @Override
        public void onFailure(ConnectionResult result) {
            calls.add("failure " + result.getErrorCode());
        }
    });

    @Test
    public void signInResponseReachesTheCallbacks() throws Exception {
        IBinder accessor = new IAccountAccessor.Stub() {
            @Override
            public Account zzb() {
                return new Account("kid@example.com", "com.google");
            }
        };
        // Overall success with an accessor is expected to reach onAccountAccess with the account's
        // name and the scopes, printed as "[email]".
        manager.onSignInComplete(response(ConnectionResult.RESULT_SUCCESS, account(accessor, ConnectionResult.RESULT_SUCCESS)));
        // Overall success with a failed inner result is expected to reach onFailure with the inner
        // result's code, not the outer one.
        manager.onSignInComplete(response(ConnectionResult.RESULT_SUCCESS, account(null, new ConnectionResult(ConnectionResult.INVALID_ACCOUNT))));
        // An overall failure with no account is expected to pass its own code to onFailure; the
        // expected entries follow the order of these three calls.
        manager.onSignInComplete(response(new ConnectionResult(ConnectionResult.SIGN_IN_FAILED), null));

        assertEquals(List.of("access kid@example.com [email]", "failure 5", "failure 17"), calls);
    }

    @Test
    public void signInRequiredReachesOnFailure() {
        // No result is given here; SIGN_IN_REQUIRED is expected as the failure code.
        manager.onSignInRequired();

        assertEquals(List.of("failure " + ConnectionResult.SIGN_IN_REQUIRED), calls);
    }

    // Both parcelables are built by Play services only; their constructors are package-private.
    private static zak response(ConnectionResult result, zav account) throws Exception {
        Constructor<zak> c = zak.class.getDeclaredConstructor(int.class, ConnectionResult.class, zav.class);
        c.setAccessible(true);
        return c.newInstance(1, result, account);
    }

    /**
     * accessor may be null, as in the failing sign-in above.
     */
    private static zav account(IBinder accessor, ConnectionResult result) throws Exception {
        Constructor<zav> c = zav.class.getDeclaredConstructor(int.class, IBinder.class, ConnectionResult.class, boolean.class, boolean.class);
        c.setAccessible(true);
        return c.newInstance(1, accessor, result, false, false);
    }
}
