/*
 * Boots the process-wide services once when the application is created, and also serves as the
 * push-messaging callback target and the WorkManager configuration source. onCreate runs each
 * start-up step behind a static flag in a fixed order: Firebase, file logging, the work scheduler,
 * then preferences, session and database, then analytics and the exit-reason log. The push layer
 * gets its callbacks through getCallbacks, which returns this same object. Token, message and init
 * notifications therefore all land on the methods below.
 */
package com.bratelor.safebrowser;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.work.Configuration;

import app.analytics.AnalyticsTracker;
import app.push.CallbacksProvider;
import app.push.MessagingCallbacks;
import app.locker.api.ApiClients;
import app.util.AndroidUtils;
import app.util.LogHelper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.logger.Level;
import com.j256.ormlite.logger.Logger;

import db.DatabaseManager;

import session.AppSession;

import net.bratelor.library.BuildConfig;
import net.bratelor.library.LibraryData;

import scheduler.WorkScheduler;

/**
 * Browser application class.
 */
public class BrowserApplication extends Application implements Configuration.Provider, CallbacksProvider, MessagingCallbacks {

    /**
     * Being static, it guards across every instance in the process. It turns true only after all
     * start-up steps return, so a step that throws leaves it false.
     */
    private static volatile boolean initialized = false;

    /**
     * Initialize analytics.
     *
     * @param app Application instance.
     */
    private void initAnalytics(Application app) {
        AnalyticsTracker.getInstance().initialize(app, true);
    }

    /**
     * Configure logging
     */
    private void initLogging() {
        LogHelper.initFileLogger(getApplicationContext());

        // Limits OrmLite's own logging to errors.
        Logger.setGlobalLogLevel(Level.ERROR);
    }

    /**
     * Init the library data
     */
    private void initLibrary(Context context) {
        // Preferences are loaded first because the version check at the end of this method reads
        // them.
        LibraryData.INSTANCE.initPreferences(context);
        ApiClients.registerConverters();
        AppSession.INSTANCE.initialize(context);
        DatabaseManager.initialize(context);

        // init version if not present
        if (LibraryData.INSTANCE.getVersion() == LibraryData.INCORRECT_VALUE) {
            // Writes the build's version code only when no valid version is stored, so an install
            // that already recorded a version keeps it.
            LibraryData.INSTANCE.setVersion(BuildConfig.APP_VERSION_CODE);

        }
    }


    /**
     * Initiate work manager scheduler
     */
    private void initWorkManager(Context context) {
        try {
            // When this plain start throws IllegalStateException, the fallback passes the
            // configuration built below explicitly.
            WorkScheduler.start(context);

        } catch (IllegalStateException ex) {
            WorkScheduler.startWith(context, getWorkManagerConfiguration());
        }
    }

    @Override
    public Configuration getWorkManagerConfiguration() {
        // A minimum level of ASSERT keeps WorkManager's internal logging to assert-level messages
        // only.
        return new Configuration.Builder()
                .setMinimumLoggingLevel(Log.ASSERT)
                .build();
    }

    @Override
    public MessagingCallbacks getCallbacks() {
        return this;
    }

    /**
     * Pending push messages were dropped on the server side: the session starts over, so that
     * what it holds is loaded again.
     */
    @Override
    public void onInit(Context context) {
        AppSession.INSTANCE.refresh();
    }

    @Override
    public void onToken(Context context, String token) {
        // Only the fact of renewal is logged; the token value itself is not written.
        LogHelper.printLog(Log.INFO, BrowserApplication.class.getSimpleName(), "Push token renewed");
    }

    @Override
    public void onMessage(Context context, RemoteMessage message) {
        LogHelper.printLog(Log.INFO, BrowserApplication.class.getSimpleName(), "Push message: " + message.getData());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        if (!initialized) { //prevent multiple initialization
            // Firebase's own start-up provider has done this already where the host runs providers
            FirebaseApp.initializeApp(this);
            initLogging();
            initWorkManager(getApplicationContext());
            initLibrary(getApplicationContext());
            initAnalytics(this);
            AndroidUtils.logExitReasons(this);

            initialized = true;
            LogHelper.logWarning(BrowserApplication.class.getSimpleName(), "Application initialized");

        }
    }
}
