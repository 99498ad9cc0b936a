/*
 * Callbacks for messaging setup, new tokens and incoming RemoteMessage objects, each given a
 * Context.
 */
package app.push;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public interface MessagingCallbacks {
    void onInit(Context context);
    void onToken(Context context, String token);
    void onMessage(Context context, RemoteMessage message);
}
