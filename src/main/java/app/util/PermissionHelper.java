package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.snackbar.Snackbar;

import res.Strings;

/**
 * All permission related utilities
 */
public final class PermissionHelper {
    /**
     * Default permission request code.
     */
    private static final int DEFAULT_REQUEST = 201;

    /**
     * Request code used for the contacts permission.
     */
    private static final int CONTACTS_REQUEST = 202;

    /**
     * Parse permission request result. Note that result array can be empty if the permission request is cancelled
     * @return true if permission is granted
     */
    public static boolean handlePermissionResult(final Activity activity, int requestCode, String permissions[], int[] grantResults) {
        boolean permissionGranted = false;

        // The arrays are empty when the request is cancelled. Then no snackbar is shown and false
        // is returned.
        if (permissions.length > 0) {
            // only the default request code is handled here
            if (requestCode == getRequestCode("default")) {
                // The snackbar is anchored to the first child of the activity's content view.
                final View view = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);

                if (isAllGranted(grantResults)) {
                    Snackbar.make(view, Strings.permissionGranted, Snackbar.LENGTH_SHORT).show();
                    permissionGranted = true;
                } else {
                    Snackbar.make(view, Strings.permissionDenied, Snackbar.LENGTH_SHORT).show();
                }
            }
        }

        return permissionGranted;
    }

    /**
     * Gets permission request code
     *
     * @param permission Permission to request
     * @return Request code
     */
    private static int getRequestCode(final String permission) {
        // READ_CONTACTS maps to 202 and every other name to 201, so "default" yields 201.
        int requestCode = DEFAULT_REQUEST;
        if (Manifest.permission.READ_CONTACTS.equals(permission)) {
            requestCode = CONTACTS_REQUEST;
        }
        return requestCode;
    }

    /**
     * Checks that all requested permission results are granted,
     * only checks requested results available in the result array
     * @param results Permission of the results in the request order
     * @return True if all permission are granted
     */
    public static boolean isAllGranted(final int[] results) {
        // An empty result array counts as not granted, so a cancelled request is never reported as
        // granted.
        if(results.length < 1) {
            return false;
        }
        for (int result : results) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
