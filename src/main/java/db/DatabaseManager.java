package db;

import android.content.Context;

import com.bratelor.safebrowser.database.DatabaseHelper;

/**
 * Owns the app's one database helper, created when the app starts.
 */
public final class DatabaseManager {
    private static DatabaseHelper helper;

    public static synchronized void initialize(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(context.getApplicationContext());
        }
    }

    public static synchronized DatabaseHelper getHelper() {
        return helper;
    }
}
