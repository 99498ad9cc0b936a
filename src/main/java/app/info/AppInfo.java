package app.info;

import app.locker.api.LockerApiBuilder;

/**
 * Facts about the app that the API clients send.
 */
public final class AppInfo {
    /**
     * The User-Agent that the locker client sends.
     */
    public static String getUserAgent() {
        return LockerApiBuilder.userAgent;
    }
}
