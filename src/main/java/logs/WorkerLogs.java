package logs;

import android.content.Context;

import java.io.IOException;
import java.util.Date;

import app.api.ApiClients;
import net.bratelor.api.parent.models.LogRecord;
import net.bratelor.library.BuildConfig;

/**
 * Sends the app's log events to the server's app log.
 */
public final class WorkerLogs {

    /**
     * Posts one log record: the module, the event's JSON as its message, the time and the app's
     * version. The browser holds no parent token (its session token is the locker's), so the
     * record goes without a session, as the parent calls made before a login do.
     *
     * @return whether the server took the record
     */
    public static boolean logEvent(Context context, String module, String message) throws IOException {
        LogRecord record = new LogRecord();
        record.appVersion = BuildConfig.APP_VERSION_NAME;
        record.module = module;
        record.date = new Date();
        record.message = message;
        return ApiClients.createAnonymousService("https://api.example/webcenter/api/", null)
                .postAppLog(record).execute().isSuccessful();
    }
}
