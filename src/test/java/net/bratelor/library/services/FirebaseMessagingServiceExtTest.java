package net.bratelor.library.services;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.locker.api.LockerService;
import session.AppSession;
import timber.log.Timber;

/** What the service is sent reaches the app's messaging callbacks. */
@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceExtTest {

    @Test
    public void tokenMessageAndDeletedMessagesReachTheApp() {
        List<String> logged = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        });
        FirebaseMessagingServiceExt service = Robolectric.setupService(FirebaseMessagingServiceExt.class);
        LockerService session = AppSession.INSTANCE.getLockerService();

        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "1").putExtra("rules", "changed"));
        service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("message_type", "deleted_messages"));

        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.endsWith("Push token renewed")));
        assertTrue(logged.toString(), logged.stream().anyMatch(line -> line.endsWith("Push message: {rules=changed}")));
        // the session starts over
        assertNotSame(session, AppSession.INSTANCE.getLockerService());
    }
}
