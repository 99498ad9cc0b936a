/*
 * Receives push-messaging events and hands each one to callbacks supplied by the Application.
 * Every override repeats the same lookup: the Application must implement CallbacksProvider and
 * return non-null callbacks, otherwise the event is dropped with no other handling. A
 * deleted-messages notice goes to onInit, a message to onMessage and a new token to onToken, each
 * with the application Context.
 */
package net.bratelor.library.services;

import android.app.Application;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.push.CallbacksProvider;
import app.push.MessagingCallbacks;

import app.util.LogHelper;

/**
 * Service to handle messages from server side
 *
 */
public class FirebaseMessagingServiceExt extends FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {
        final Application application = getApplication();
        // instanceof is false for null, so this check also covers a missing application.
        if (application instanceof CallbacksProvider) {
            final MessagingCallbacks callbacks = ((CallbacksProvider) application).getCallbacks();
            if (callbacks != null) {
                callbacks.onInit(getApplicationContext());
            }
        }
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        final Application application = getApplication();
        if (application instanceof CallbacksProvider) {
            final MessagingCallbacks callbacks = ((CallbacksProvider) application).getCallbacks();
            if (callbacks != null) {
                callbacks.onMessage(getApplicationContext(), remoteMessage);
            }
        }
    }

    @Override
    public void onNewToken(final String token) {
        // The token is logged before the provider lookup, so it is written even when no callbacks
        // receive it.
        LogHelper.printLog(Log.INFO, "FirebaseMServiceExt", "Obtained token: " + token);
        final Application application = getApplication();
        if (application instanceof CallbacksProvider) {
            final MessagingCallbacks callbacks = ((CallbacksProvider) application).getCallbacks();
            if (callbacks != null) {
                callbacks.onToken(getApplicationContext(), token);
            }
        }
    }

}
