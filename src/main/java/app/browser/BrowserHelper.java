/*
 * Static browser helpers: a tablet check from a boolean resource, a package and signature check, a
 * broadcast guarded by a permission, and session setup and teardown. start and setSession both
 * begin by clearing the session state in LibraryData and AppSession and emptying the FavoriteIcon
 * table. setSession then writes new credentials and a profile id, while start cancels the
 * "BrowserWorker" job and refreshes AppSession.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;

import com.bratelor.safebrowser.R;

import java.sql.SQLException;

import net.bratelor.library.LibraryData;

import app.util.LogHelper;
import app.util.PackageHelper;

import session.AppSession;

import db.DatabaseManager;

import models.FavoriteIcon;

import scheduler.WorkScheduler;

public final class BrowserHelper {

    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    /**
     * True only when the package is installed and PackageHelper.isSignatureMatch accepts it
     * against "com.bratelor.safebrowser".
     */
    public static boolean hasBrowserPermission(Context context, String packageName) {
        return PackageHelper.isPackageInstalled(context, packageName)
                && PackageHelper.isSignatureMatch(context, "com.bratelor.safebrowser", packageName);
    }

    public static void sendConnectionRequest(Context context) {
            var intent = new Intent();
            intent.setAction("net.bratelor.lagoon2.intent.action.GET_CONNECTION");
            // The second argument is a receiver permission, so only receivers holding it get the
            // broadcast.
            context.sendBroadcast(intent, "net.bratelor.lagoon2.permission.SET_CONNECTION");
    }

    /**
     * Synchronized on the class, so concurrent start calls cannot interleave the clear, cancel and
     * refresh steps.
     */
    public synchronized static void start() {
        clearSessionData();
        WorkScheduler.getInstance().cancelWork("BrowserWorker");
        AppSession.INSTANCE.refresh();
    }

    private static void clearSessionData() {
        LibraryData.INSTANCE.setAuthEmail(null);
        AppSession.INSTANCE.setSessionPassword(null);
        LibraryData.INSTANCE.setCurrentProfileId(-1L);
        AppSession.INSTANCE.setAuthorized(false);
        try {
            var dbHelper = DatabaseManager.getHelper();
            // A missing database helper skips only the table clear; an SQL failure is logged and
            // not rethrown, so the in-memory reset still stands.
            if (dbHelper != null) {
                dbHelper.clearTable(FavoriteIcon.class);
            }
        } catch (SQLException e) {
            LogHelper.logError("BrowserHelper", "SQL error", e);
        }
    }

    public static void setSession(String authEmail, String sessionPassword, long childId) {
        // Clearing first drops favorites stored for any previous profile, and it leaves the
        // authorized flag false.
        clearSessionData();
        LibraryData.INSTANCE.setAuthEmail(authEmail);
        AppSession.INSTANCE.setSessionPassword(sessionPassword);
        LibraryData.INSTANCE.setCurrentProfileId(childId);
    }
}
