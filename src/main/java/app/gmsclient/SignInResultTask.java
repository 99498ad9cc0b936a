/*
 * A Runnable that captures a ConnectionManager and a response object at construction. Its run
 * method passes both to the static ConnectionManager.handleSignInResponse, manager first, and does
 * nothing else.
 */
package app.gmsclient;

import com.google.android.gms.signin.internal.zak;

// Hands the sign-in response to the manager when run.
final class SignInResultTask implements Runnable {

    final zak signInResponse;
    final ConnectionManager manager;

    SignInResultTask(ConnectionManager manager, zak response){
        this.manager = manager;
        this.signInResponse = response;
    }

    @Override
    public final void run(){
        ConnectionManager.handleSignInResponse(this.manager, this.signInResponse);

    }
}
