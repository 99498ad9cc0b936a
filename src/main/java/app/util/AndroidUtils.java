package app.util;

import android.app.ActivityManager;
import android.app.ApplicationExitInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.Collection;
import java.util.List;

/**
 * Android frequently used tasks utility
 */
public final class AndroidUtils {
    /**
     * Gets network state
     *
     * @param c context
     */
    public static NetworkInfo getNetworkInfo(Context c) {
        // Returns null rather than throwing when there is no context or no connectivity service,
        // so callers must handle null.
        if(c == null) {
            return null;
        }

        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(cm == null) {
            return null;
        }

        return cm.getActiveNetworkInfo();
    }

    /**
     * Get device unique id
     *
     * @param c context
     * @return device id
     */
    public static String getAndroidId(Context c) {
        // Stays null when the lookup throws, including when the context is null.
        String id = null;
        try {
            id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // nothing
        }
        return id;
    }


    /**
     * Hides keyboard
     *
     * @param context context
     * @param input input that has focus
     */
    public static void hideKeyboard(Context context, View input) {
        // Focus is cleared before the keyboard is hidden. input must be non-null, and its window
        // token picks the window whose keyboard is hidden.
        input.clearFocus();
        ((InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    /**
     * Check whether given string is valid email address
     *
     * @param target string to check
     * @return true if given string is email address
     */
    public static boolean isValidEmail(CharSequence target) {
        // Null and empty input return false without running the pattern.
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Checks if array is empty
     *
     * @param c array to check
     * @param <T> element type
     * @return true if array is null or empty
     */
    public static <T> boolean isArrayEmpty(final T[] c) {
        return c == null || c.length <= 0;
    }

    /**
     * Checks if collection is empty
     *
     * @param c collection to check
     * @return true if collection is empty
     */
    public static <T> boolean isCollectionEmpty(final Collection<T> c) {
        return c == null || c.isEmpty();
    }

    /**
     * Checks network connection
     *
     * @return connection state
     */
    public static boolean isNetworkConnected(Context context) {
        // No context, no connectivity service or no active network all count as disconnected.
        if (context == null) return false;

        final NetworkInfo networkInfo = getNetworkInfo(context);
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Open Play Store with the app page
     *
     * @param context Context
     */
    public static void openAppInStore(Context context) {
        openStoreListing(context, context.getPackageName());
    }

    /**
     * Opens app page in the store
     *
     * @param context Context
     * @param packageName Package to open
     */
    public static void openStoreListing(Context context, final String packageName) {
        try {
            // The market: scheme opens the store app. If nothing handles it, the web listing is
            // tried, and if that also fails the error text is shown in a toast instead of being
            // thrown.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        }
        catch (ActivityNotFoundException anfe) {
            Intent browser = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));

            try {
                context.startActivity(browser);
            } catch (ActivityNotFoundException anfe2) {
                Toast.makeText(context.getApplicationContext(), anfe2.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Logs app exit reasons
     *
     * @param context Context
     * @return True if log was successful
     */
    public static boolean logExitReasons(final Context context) {
        boolean success = false;

        // Exit records exist only from Android 11 (API 30), so older versions always return false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            List<ApplicationExitInfo> terminationInfoList;
            // Any failure while reading the records, or an empty result, returns false.
            try {
                final ActivityManager activityManager = (ActivityManager)
                        context.getSystemService(Context.ACTIVITY_SERVICE);
                // A null package means the calling app's own package, pid 0 matches any process,
                // and 1 limits the result to the most recent record.
                terminationInfoList = activityManager.getHistoricalProcessExitReasons(null, 0, 1);
                if (isCollectionEmpty(terminationInfoList)) {
                    return false;
                }
            } catch (final Throwable e) {
                return false;
            }
            try {
                for (final ApplicationExitInfo aei : terminationInfoList) {
                    LogHelper.logWarning("LibraryHelper", "Termination reason: " + aei);
                }
            } catch (final Throwable ex) {
                // nothing
            }
            // Reached even if logging a record threw, so success means the records were read, not
            // that they were logged.
            success = true;
        }

        return success;
    }
}
