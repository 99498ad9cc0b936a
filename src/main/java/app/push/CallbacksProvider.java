/*
 * Gives access to a MessagingCallbacks instance through a single method.
 */
package app.push;

public interface CallbacksProvider {

    MessagingCallbacks getCallbacks();
}
