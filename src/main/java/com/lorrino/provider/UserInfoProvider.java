/*
 * Gathers facts about the app and the device through Android system services, the sticky battery
 * broadcast, StatFs and the settings providers, and keeps one private preference entry with the
 * version name stored by saveOldVersion. isFirstLaunch and isVersionChanged compare that stored
 * value with the current version name, so they have to be read before saveOldVersion overwrites
 * it. Each getter queries the system again on every call; only the preferences handle and the
 * activity are held.
 */
package com.lorrino.provider;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.lorrino.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The app and device facts Lorrino sends with its requests, and the app version seen at the last
 * request (kept in shared preferences), from which first launches and updates are told.
 */
class UserInfoProvider {

    /**
     * The name of the preferences file; renaming it or the key below loses the stored version, so
     * every user would then look like a first launch.
     */
    private static final String PREFS = "lorrino";
    private static final String OLD_VERSION_KEY = "old_app_version";

    private final Activity activity;
    private final SharedPreferences preferences;

    UserInfoProvider(Activity activity) {
        this.activity = activity;
        // Opened once here in private mode; every version read and write goes through this handle.
        this.preferences = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * @return the version saved by saveOldVersion, or null before the first save
     */
    String getOldAppVersion() {
        return preferences.getString(OLD_VERSION_KEY, null);
    }

    boolean isFirstLaunch() {
        // Null means no version has been stored yet; storing a null version name removes the key
        // in SharedPreferences, so that also reads as a first launch.
        return getOldAppVersion() == null;
    }

    boolean isVersionChanged() {
        String oldVersion = getOldAppVersion();
        // This is false on a first launch. For example, stored "1.2" and current "1.3" gives true,
        // and stored "1.2" with a null current name also gives true.
        return oldVersion != null && !oldVersion.equals(getVersionName());
    }

    void saveOldVersion() {
        // apply updates the in-memory map at once and writes to disk in the background, so a
        // getOldAppVersion call right after already sees the new value.
        preferences.edit().putString(OLD_VERSION_KEY, getVersionName()).apply();
    }

    private PackageInfo getPackageInfo() {
        try {
            // Flags 0 ask for no extra package data; only the version fields are read.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? null : info.versionName;
    }

    int getVersionCode() {
        PackageInfo info = getPackageInfo();
        // Returns 0 when the package info could not be read, which the caller cannot tell apart
        // from a real code of 0.
        return info == null ? 0 : info.versionCode;
    }

    String getAppBundleIdentifier() {
        return activity.getPackageName();
    }

    boolean isInstalledFromGooglePlay(String packageName) {
        // The installer name is null for packages that no store installed, and calling equals on
        // the constant turns that into false rather than a NullPointerException.
        return "com.android.vending".equals(activity.getPackageManager().getInstallerPackageName(packageName));
    }

    String getDeviceLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * @return percent, or -1 when unknown
     */
    int getBatteryLevel() {
        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED intent
        // and registers nothing, so there is nothing to unregister.
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Integer division truncates: level 37 with scale 50 gives 74, and a missing extra (-1) or
        // a zero scale gives -1 rather than dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    boolean isPowerCableConnected() {
        Intent battery = activity.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // EXTRA_PLUGGED is 0 when running on battery, so any plug type (AC, USB or wireless)
        // counts as connected.
        return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    String getDeviceBrandName() {
        return Build.BRAND;
    }

    String getDeviceModel() {
        return Build.MODEL;
    }

    boolean isDeviceRooted() {
        // True when Utils.findBinary reports a binary named su.
        return Utils.findBinary("su");
    }

    /**
     * @return bytes
     */
    long getFreeInternalStorage() {
        // Measures the data partition; getAvailableBytes counts only the space available to apps,
        // not the reserved blocks.
        return new StatFs(Environment.getDataDirectory().getPath()).getAvailableBytes();
    }

    /**
     * @return bytes
     */
    long getTotalStorageSpace() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    boolean isHeadphonesPluggedIn() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Only a wired headset counts here; a missing audio service gives false.
        return audioManager != null && audioManager.isWiredHeadsetOn();
    }

    /**
     * @return package names of the installed apps that are not system apps
     */
    List<String> getInstalledAppsList() {
        List<String> apps = new ArrayList<>();
        for (ApplicationInfo app : activity.getPackageManager().getInstalledApplications(0)) {
            // Keeps packages whose FLAG_SYSTEM bit is clear; updated system apps keep that bit and
            // are left out, and newer Android versions list only the packages visible to this app.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(app.packageName);
            }
        }
        return apps;
    }

    /**
     * @return the active network's type name ("WIFI", "MOBILE", ...), or "NONE"
     */
    String getNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm == null ? null : cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which is reported as
        // "NONE".
        return networkInfo == null ? "NONE" : networkInfo.getTypeName();
    }

    /**
     * @return 0..255, or -1 when unknown
     */
    int getScreenBrightness() {
        // The -1 default is returned when the setting is absent; the stored value is reported even
        // while automatic brightness is on.
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    /**
     * @return "width x height" in pixels
     */
    String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, a 1080 by 1920 display gives "1080x1920", with no spaces.
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    String getTimezone() {
        return TimeZone.getDefault().getID();
    }

    String getDeviceId() {
        // This is the platform's ANDROID_ID setting; on Android 8 and later it differs between
        // apps signed with different keys.
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
