package testing;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.browser.BrowserHelper;
import app.list.items.AccountItem;
import app.list.items.StringItem;
import app.locker.api.ApiClients;
import app.locker.api.LockerServiceTest.Received;
import bus.EventBus;
import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.BrowserUserStatus;
import server.LockerServer;

/** The stand-in locker server, with a browser user signed in the way the register screens do it. */
public final class StandIn {
    public final LockerServer server;
    public final String email;

    private StandIn(LockerServer server, String email) {
        this.server = server;
        this.email = email;
    }

    /** Brings the host's network up, checked, as a connected device's is (Robolectric starts without one). */
    public static void networkUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Takes the host's network down: the active network is disconnected. */
    public static void networkDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }

    /** The platform creates the manifest's providers as the process starts; Picasso.get() needs its own. */
    public static void picasso() {
        RuntimeEnvironment.getApplication().getContentResolver().acquireContentProviderClient("com.bratelor.safebrowser.com.squareup.picasso").close();
    }

    /** Runs the main looper until the condition holds, for 10 s at most: server answers come in their own time. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10_000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Starts the server, points the app at it, and signs the e-mail up, confirms and logs it in. */
    public static StandIn signedIn(String email) throws Exception {
        networkUp();
        LockerServer server = LockerServer.start();
        ApiClients.lockerBaseUrl = server.baseUrl();
        Received received = new Received();
        EventBus.getDefault().register(received);
        Account account = new Account();
        account.email = email;
        EventBus.getInstance().post(new AccountItem(account));
        received.await(Account.class);
        server.confirm(email);
        EventBus.getInstance().post(new StringItem(email));
        BrowserUserStatus status = received.await(BrowserUserStatus.class);
        EventBus.getDefault().unregister(received);
        BrowserHelper.setSession(email, status.token, -1L);
        return new StandIn(server, email);
    }

    /** Runs WorkManager until every job with the tag (e.g. a worker class name) has finished, and returns the jobs. */
    public static List<WorkInfo> finishedWork(String tag) throws Exception {
        for (long end = System.currentTimeMillis() + 20_000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> infos = WorkManager.getInstance().getWorkInfosByTag(tag).get();
            if (!infos.isEmpty() && infos.stream().allMatch(info -> info.getState().isFinished())) {
                return infos;
            }
        }
        throw new AssertionError("work tagged " + tag + " did not finish: " + WorkManager.getInstance().getWorkInfosByTag(tag).get());
    }
}
