/*
 * A Timber tree that writes to logcat but accepts only ASSERT priority. Messages shorter than 4000
 * characters go out whole. Longer ones are split at each newline, and any line longer than the
 * limit is cut into 4000-character chunks.
 */
package app.util;

import android.annotation.SuppressLint;
import android.util.Log;

import timber.log.Timber;

public class LogcatTree extends Timber.Tree {
    private static final int MAX_LOG_LENGTH = 4000;

    @Override
    protected boolean isLoggable(final String tag, final int priority) {
        // Only ASSERT passes this check, so lower priorities never reach log().
        return priority >= Log.ASSERT;
    }

    @SuppressLint("LogNotTimber")
    @Override
    protected void log(int priority, final String tag, final String message, final Throwable t) {
        int end;
        int newline;

        // split newlines
        if (message.length() < MAX_LOG_LENGTH) {
            if (priority == Log.ASSERT) {
                android.util.Log.wtf(tag, message);
            } else {
                android.util.Log.println(priority, tag, message);
            }
            return;
        }
        final int length = message.length();
        for (int i = 0; i < length; i = newline + 1) {
            // The value 10 is the newline character.
            newline = message.indexOf(10, i);
            if (newline == -1) {
                newline = length;
            }
            do {
                // For a 9000-character line with no newline, this gives the chunks 0–4000,
                // 4000–8000 and 8000–9000.
                end = Math.min(newline, i + MAX_LOG_LENGTH);
                String part = message.substring(i, end);
                if (priority == Log.ASSERT) {
                    android.util.Log.wtf(tag, part);
                } else {
                    android.util.Log.println(priority, tag, part);
                }
                i = end;
            } while (end < newline);
        }
    }
}
