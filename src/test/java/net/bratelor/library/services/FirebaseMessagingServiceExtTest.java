/*
 * Robolectric tests that feed FirebaseMessagingServiceExt the intents Firebase messaging delivers.
 * They check through Timber lines, caught by a planted tree, that the app's callbacks ran. The
 * first test calls handleIntent directly and also checks that AppSession ends up holding a
 * different LockerService. The second test goes through a RECEIVE broadcast to the already bound
 * service.
 */
package net.bratelor.library.services;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.until;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.locker.api.LockerService;
import session.AppSession;
import timber.log.Timber;

/** What the service is sent reaches the app's messaging callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceExtTest {

    /**
     * Plants a tree that keeps only each message's text, not its priority or tag, and returns that
     * live list, which is why the assertions match on the end of the text.
     */
    private static List<String> log() {
        List<String> logged = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        return logged;
    }

    @Test
    public void tokenMessageAndDeletedMessagesReachTheApp() {
        List<String> logged = log();
        FirebaseMessagingServiceExt service = Robolectric.setupService(FirebaseMessagingServiceExt.class);
        // Read before any intent is handled, so the last assertion can tell whether the instance
        // was replaced.
        LockerService session = AppSession.INSTANCE.getLockerService();

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "1").putExtra("rules", "changed"));
        // A message_type of deleted_messages is the form Firebase messaging passes to
        // onDeletedMessages rather than onMessageReceived.
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "deleted_messages"));

        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.endsWith("Push token renewed")));
        // Only the rules extra is expected in the data, because the google.message_id key is left
        // out of it.
        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.endsWith("Push message: {rules=changed}")));
        // the session starts over
        assertNotSame(session, AppSession.INSTANCE.getLockerService());
    }

    @Test
    public void aMessageSentAsPlayServicesSendsItReachesTheApp() throws Exception {
        List<String> logged = log();
        Application app = RuntimeEnvironment.getApplication();
        // Android binds the app's messaging service for the receiver
        FirebaseMessagingServiceExt service = Robolectric.setupService(FirebaseMessagingServiceExt.class);
        // Robolectric then answers the app's bindService for this component with this service's
        // own binder, so the broadcast reaches the instance set up above.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, FirebaseMessagingServiceExt.class),
                service.onBind(new Intent("com.google.firebase.MESSAGING_EVENT")));

        app.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName())
                .putExtra("google.message_id", "2").putExtra("rules", "changed"));

        // Delivery is asynchronous, so until idles the main looper every 10 ms and fails with an
        // AssertionError after 10 s.
        until(() -> logged.stream().anyMatch(line -> line.endsWith("Push message: {rules=changed}")));
    }
}
