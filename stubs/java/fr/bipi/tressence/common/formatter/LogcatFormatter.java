/*
 * Stand-in for the Treessence file-logging library (not served by the registry): writes lines in
 * logcat's "time level/tag: message" shape.
 */
package fr.bipi.tressence.common.formatter;

import fr.bipi.tressence.common.time.TimeStamper;

public class LogcatFormatter implements Formatter {
    public static final Companion Companion = new Companion();

    private static final String LEVELS = "??VDIWEA";

    private TimeStamper timeStamper = new TimeStamper("MM-dd HH:mm:ss:SSS");

    public void setTimeStamper(TimeStamper timeStamper) {
        this.timeStamper = timeStamper;
    }

    @Override
    public String format(int priority, String tag, String message) {
        final char level = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        return timeStamper.getCurrentTimeStamp(System.currentTimeMillis()) + " " + level + "/" + tag + ": " + message + "\n";
    }

    public static final class Companion {
        private final LogcatFormatter instance = new LogcatFormatter();

        public LogcatFormatter getINSTANCE() {
            return instance;
        }
    }
}
