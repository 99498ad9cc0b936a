/*
 * Sends log messages through Timber and mirrors warnings and errors to Crashlytics. initFileLogger
 * plants the Timber trees, so messages logged before it runs reach no tree. logWarning and
 * logError both pass through printLog, which adds the thread name and picks the Timber level by
 * priority. logError also appends a description of the throwable, tags the report with the current
 * profile id and records the exception.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import fr.bipi.tressence.common.formatter.LogcatFormatter;
import fr.bipi.tressence.common.time.TimeStamper;
import fr.bipi.tressence.file.FileLoggerTree;

import java.io.File;
import java.io.IOException;

import net.bratelor.api.exceptions.RetrofitException;
import net.bratelor.library.LibraryData;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Tool to write device log files and report to Crashlytics.
 */
public final class LogHelper {
    public static void logError(final String tag, final String message, final Throwable error) {
        // The Crashlytics breadcrumb gets only the plain message; the throwable detail goes to the
        // local log and to recordException.
        logToCrashlyticsWithError(Log.ERROR, tag, message, error);
    }

    public static void logWarning(final String tag, final String message) {
        logToCrashlytics(Log.WARN, tag, message);
    }

    /**
     * Gets log full path
     *
     * @param context Context
     * @return Path to log file
     */
    private static String getLogFilePath(@NonNull final Context context, @NonNull final String filename) {
        // Files under this directory are private to the app, so no storage permission is needed.
        final File directory = context.getFilesDir();
        final File logFile = new File(directory, filename);
        return logFile.getAbsolutePath();
    }

    /**
     * Setup default log gather settings: logcat output and log files.
     *
     * @param context Context
     */
    @SuppressLint("LogNotTimber")
    public static void initFileLogger(@NonNull final Context context) {
        // Android logcat ops
        Timber.plant(new LogcatTree());

        // The logcat tree is planted before this block, so it stays active even if building the
        // file tree throws IOException.
        try {
            // The name returned here is given to the builder as its directory name, not as a file
            // name.
            final String logPath = getLogFilePath(context, "logst");

            // The pattern gives an ISO-8601 style timestamp with a zone offset.
            final TimeStamper
            dateFormatter = new TimeStamper("yyyy-MM-dd'T'HH:mm:ssZZ");

            // The formatter is a shared singleton, so the next line changes the timestamp format
            // for every user of it.
            final LogcatFormatter formatter = LogcatFormatter.Companion.getINSTANCE();
            formatter.setTimeStamper(dateFormatter);

            // file logger writing to the app files directory
            Timber.plant(
                    new FileLoggerTree.Builder()
                            .withDirName(logPath)
                            .withFileName("debug.%g.log")
                            .withSizeLimit(10 * 1024 * 1024)
                            .withFileLimit(7)
                            .withMinPriority(Log.DEBUG)
                            .withFormatter(formatter)
                            .appendToFile(true)
                            .build()
            );
        } catch (final IOException e) {
            // This goes to android Log directly, because no Timber tree may be able to record the
            // failure.
            Log.e("LogHelper", "File logger failed", e);
        }

    }

    private static void logToCrashlytics(final int logLevel, final String tag, final String message) {
        printLog(logLevel, tag, message);
        // The breadcrumb has the form "tag/message", for example "Net/timeout".
        FirebaseCrashlytics.getInstance().log(tag + "/" + message);
    }

    private static void logToCrashlyticsWithError(final int logLevel, final String tag, final String message, final Throwable error) {
        printLog(logLevel, tag, message + "\n" + describeThrowable(error));

        final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        // The user id is set again on each error, so a report shows the profile that was current
        // when it was recorded.
        crashlytics.setUserId(String.valueOf(LibraryData.INSTANCE.getCurrentProfileId()));
        crashlytics.log(tag + "/" + message);
        crashlytics.recordException(error);
    }

    public static void printLog(final int logLevel, final String tag, final String message) {
        final StringBuilder sb = new StringBuilder();
        // The output has the form "[main] message".
        sb.append('[').append(ThreadUtils.getCurrentThreadName()).append(']');
        sb.append(' ').append(message);

        switch (logLevel) {
            case Log.VERBOSE:
                Timber.tag(tag).v(sb.toString());
                break;
            case Log.DEBUG:
                Timber.tag(tag).d(sb.toString());
                break;
            case Log.INFO:
                Timber.tag(tag).i(sb.toString());
                break;
            case Log.WARN:
                Timber.tag(tag).w(sb.toString());
                break;
            case Log.ERROR:
                // There is no break here, but control only falls into the empty default. ASSERT
                // and unknown priorities are not printed.
                Timber.tag(tag).e(sb.toString());
            // do not break
            default:
                break;
        }
    }

    /**
     * Get full string description of the throwable error for the log.
     * Uses simple message in case there was no associated http response
     *
     * @param error Throwable error that occurred
     * @return String description
     */
    private static String describeThrowable(final Throwable error) {
        final StringBuilder sb = new StringBuilder();
        if (error != null) {
            // The literal "null" keeps a position for the message, so the HTTP details that follow
            // still line up.
            sb.append(error.getMessage() != null ? error.getMessage() : "null");

            if (error instanceof RetrofitException) {
                final RetrofitException httpError = (RetrofitException) error;
                final Response<?> response = httpError.getResponse();
                // When there is no response the code shows as 0. A timeout then reads "msg [0] url
                // {-}".
                sb.append(" [").append(response != null ? response.code() : 0).append("] ");
                sb.append(httpError.getUrl()).append(" {");
                try {
                    // A null error body or a failed read is swallowed, and the closing brace is
                    // still appended.
                    sb.append(response != null ? response.errorBody().string() : "-");
                } catch (final Exception ex) { /* nothing */}
                sb.append("}");
            }
        }
        // The result is an empty string when error is null.
        return sb.toString();
    }
}
