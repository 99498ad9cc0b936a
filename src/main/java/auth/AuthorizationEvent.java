package auth;

/**
 * Posted when the server has checked the stored session: authorized tells whether it accepted it.
 */
public class AuthorizationEvent {
    public final boolean authorized;

    public AuthorizationEvent(boolean authorized) {
        this.authorized = authorized;
    }

    @Override
    public String toString() {
        return "AuthorizationEvent{authorized: " + authorized + "}";
    }
}
