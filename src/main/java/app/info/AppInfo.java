package app.info;

/**
 * Facts about the app that the API clients send.
 */
public final class AppInfo {
    /**
     * The same User-Agent that the locker client sends, e.g. "LockerClient (Android; 4.4.657; 44657)".
     */
    public static String getUserAgent() {
        return String.format("LockerClient (Android; %s; %s)", "4.4.657", 44657);
    }
}
