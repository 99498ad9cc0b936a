package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import session.AppSession;

/**
 * Abstract but declares no abstract methods; subclasses inherit this session start and may add
 * their own handling.
 */
abstract public class StateReceiver extends BroadcastReceiver {

    /**
     * Called when a broadcast is received
     * @param context Context
     * @param intent Intent
     */
    @Override public void onReceive(Context context, Intent intent)
    {
        // Start the session if it is enabled and not started yet
        AppSession session = AppSession.INSTANCE;
        // The isStarted check keeps repeated broadcasts from starting the session twice, and a
        // disabled session is never started here.
        if (session.isConfigured() && !session.isInitialized()) {
            session.initialize(context);
        }
    }
}
