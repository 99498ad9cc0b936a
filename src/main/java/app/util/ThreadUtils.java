/*
 * Returns the calling thread's name, which LogHelper uses as a log prefix.
 */
package app.util;

public final class ThreadUtils {
    public static String getCurrentThreadName() {
        return Thread.currentThread().getName();
    }
}
