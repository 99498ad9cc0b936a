package com.lorrino.provider;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

/**
 * Closes Lorrino's dialogs when the device turns, since their window goes away with the activity.
 * Started by the FAQ dialog; it runs until the app's process ends.
 */
public class RotationService extends Service {

    private int orientation = Configuration.ORIENTATION_UNDEFINED;

    public static void startService(Activity activity) {
        activity.startService(new Intent(activity, RotationService.class));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        orientation = getResources().getConfiguration().orientation;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            Lorrino.dismissDialogsIfNeeded();
        }
    }
}
