package app.gmsclient;

import com.google.android.gms.common.ConnectionResult;

// Reports a SIGN_IN_REQUIRED ConnectionResult to the manager's callbacks.
final class ConnectionFailureTask implements Runnable {

    final ConnectionManager manager;

    /**
     * The manager is kept so run can report through its callbacks.
     */
    ConnectionFailureTask(ConnectionManager manager){
        this.manager = manager;
    }

    @Override
    public final void run(){
        // A new result is built on every run.
        ConnectionManager.getCallbacks(this.manager).onFailure(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
    }
}
