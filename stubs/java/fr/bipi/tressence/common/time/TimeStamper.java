/*
 * Stand-in for the Treessence file-logging library (not served by the registry): formats log
 * time stamps with a date pattern.
 */
package fr.bipi.tressence.common.time;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeStamper {
    private final String pattern;

    public TimeStamper(String pattern) {
        this.pattern = pattern;
    }

    public String getCurrentTimeStamp(long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }
}
