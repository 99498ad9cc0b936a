/*
 * Wraps Firebase Analytics in a single process-wide instance that logs login and item-view events.
 * initialize must run first: until it stores the FirebaseAnalytics handle, setAnalyticsEnabled and
 * both log methods do nothing, so earlier calls are dropped without error. logScreenItemView goes
 * through logItemView with the category fixed to "Screen".
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsTracker {

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final AnalyticsTracker instance = new AnalyticsTracker();
    /**
     * Null until initialize runs, and each public method checks it before use.
     */
    private FirebaseAnalytics firebaseAnalytics;

    private AnalyticsTracker() {
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        return firebaseAnalytics;
    }

    public static AnalyticsTracker getInstance() {
        return instance;
    }

    public void setAnalyticsEnabled(boolean value) {
        if (getFirebaseAnalytics() != null) {
            getFirebaseAnalytics().setAnalyticsCollectionEnabled(value);
        }
    }

    @SuppressLint("MissingPermission")
    public void initialize(Application app, boolean value) {
        // The handle is stored before the flag is applied, so the null check inside
        // setAnalyticsEnabled passes.
        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
        setAnalyticsEnabled(value);
    }

    public void logLogin(String method, String user) {
        if (getFirebaseAnalytics() != null) {
            var params = new Bundle();
            params.putString("method", method);
            getFirebaseAnalytics().logEvent("login", params);
        }
    }

    public void logScreenItemView(String name, String callerName) {
        logItemView(name, callerName, "Screen");
    }

    public void logItemView(String name, String callerName, String category) {
        // Joins caller and name with a tilde, e.g. "Home" and "Banner" become "Home~Banner"; with
        // a null callerName, item_name is put as null.
        var fullPath = (callerName != null) ? callerName + "~" + name : null;
        if (getFirebaseAnalytics() != null) {
            var params = new Bundle();
            params.putString("item_name", fullPath);
            params.putString("item_category", category);
            getFirebaseAnalytics().logEvent("view_item", params);
        }
    }
}
