/*
 * Checks under Robolectric that a listener registered for "fiam" on AnalyticsConnectorImpl gets
 * only some of the events logged through the connector. Five events are logged. Only the two fcm
 * message_read events that are logged while data collection is on are expected to arrive. A latch
 * on the last of them ends the wait.
 */
package analytics.connector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a bare application, as in AnalyticsTrackerTest: the measurement client needs the permissions
// that Android grants at install time
@Config(application = Application.class)
public class AnalyticsConnectorImplTest {

    @Test
    public void eventsReachTheListenerUntilDataCollectionIsSwitchedOff() throws Exception {
        Application context = RuntimeEnvironment.getApplication();
        // Granted before initializeApp, so they are in place when Firebase and its measurement
        // client start.
        Shadows.shadowOf(context).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        FirebaseApp firebase = FirebaseApp.initializeApp(context);
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(firebase, context, firebase.get(Subscriber.class));
        // Callbacks are awaited through a latch rather than arriving inline, so the list must
        // accept adds from another thread.
        List<String> seen = new CopyOnWriteArrayList<>();
        // Opened by m3, the last event logged; the final comparison relies on the earlier events
        // having been delivered before it.
        CountDownLatch last = new CountDownLatch(1);
        // The measurement client logs events of its own too; only this test's carry a message id.
        connector.registerListener("fiam", (origin, name, params) -> {
            if (params.get("message_id") != null) {
                seen.add(origin + " " + name + " " + params.get("message_id"));
            }
            if ("m3".equals(params.get("message_id"))) {
                last.countDown();
            }
        });

        // Of these three, only the first is expected through. The same id under the name "_s", or
        // under the origin "app", is expected to be left out.
        connector.logEvent("fcm", "message_read", message("m1"));
        connector.logEvent("fcm", "_s", message("m1"));
        connector.logEvent("app", "message_read", message("m1"));
        // m2 is logged while collection is off and must not arrive. Collection is switched back on
        // before m3, whose arrival ends the wait.
        firebase.setDataCollectionDefaultEnabled(false);
        connector.logEvent("fcm", "message_read", message("m2"));
        firebase.setDataCollectionDefaultEnabled(true);
        connector.logEvent("fcm", "message_read", message("m3"));

        assertTrue(last.await(20, TimeUnit.SECONDS));
        // Deleted before the comparison, so the app is torn down even when the list differs; a
        // timed-out await skips this.
        firebase.delete();
        assertEquals(List.of("fcm message_read m1", "fcm message_read m3"), seen);
    }

    /**
     * Each event carries only the message id, which the listener uses both to filter and to label.
     */
    private static Bundle message(String id) {
        Bundle params = new Bundle();
        params.putString("message_id", id);
        return params;
    }
}
