/*
 * Static helpers with no shared state. Two of them use the same dynamic-object type enum:
 * convertToDOType reshapes a loosely typed default value (numbers as Double, arrays as ArrayList)
 * into the Java type the enum names, and isValueMatchDObjType tests a value against that same
 * mapping. The rest query the platform: declared permissions, the package label, network state,
 * the calling thread, whether a file exists in fixed system directories, and a JPEG capture of an
 * activity's window.
 */
package com.lorrino.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorrino.model.LorrinoDObjType;
import com.lorrino.model.LorrinoDynamicObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Only logs an error for each missing permission. Nothing is requested or thrown, so callers
     * carry on either way.
     */
    public static void checkPermissions(Context context) {
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "INTERNET permission is not set. Please declare this permission in the application's AndroidManifest");

        }
        result = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "ACCESS_NETWORK_STATE permission is not set. Please declare this permission in the application's AndroidManifest");
        }
    }

    /**
     * Returns the converted value when a branch produces one, otherwise the original defaultValue.
     * So STRING, DOUBLE and BOOLEAN pass through untouched, as do null, empty lists and lists
     * whose first element has the wrong class. Only the first element is checked before
     * converting. Example: INTEGER with 3.7 yields Integer 3, since intValue truncates;
     * ARRAY_OF_INTEGER with [1.0, 2.9] yields Integer[]{1, 2}.
     */
    public static Object convertToDOType(LorrinoDynamicObject lorrinoDynamicObject, Object defaultValue) {
        Object convertedValue = null;
        switch (lorrinoDynamicObject.getType()) {
            case STRING:
                break;
            case ARRAY_OF_BOOLEAN:
                if (defaultValue instanceof ArrayList && !((ArrayList)defaultValue).isEmpty() && ((ArrayList)defaultValue).get(0) instanceof Boolean) {
                    try {
                        convertedValue = ((ArrayList<Boolean>) defaultValue).toArray(new Boolean[((ArrayList<Boolean>) defaultValue).size()]);
                    } catch (ClassCastException ex) {
                        Log.e(TAG, "Cannot convert default value to Boolean[] for DO: " + lorrinoDynamicObject.getName());
                    }
                }
                break;
            case ARRAY_OF_INTEGER:
                // Integer arrays are expected to arrive as lists of Double and are narrowed
                // element by element, each truncated toward zero.
                if (defaultValue instanceof ArrayList && !((ArrayList)defaultValue).isEmpty() && ((ArrayList)defaultValue).get(0) instanceof Double) {
                    Integer[] integerArray = new Integer[((ArrayList)defaultValue).size()];
                    for (int i = 0; i < integerArray.length; i++) {
                        integerArray[i] = ((Double) ((ArrayList) defaultValue).get(i)).intValue();
                    }
                    convertedValue = integerArray;
                }
                break;
            case ARRAY_OF_STRING:
                if (defaultValue instanceof ArrayList && !((ArrayList)defaultValue).isEmpty() && ((ArrayList)defaultValue).get(0) instanceof String) {
                    try {
                        convertedValue = ((ArrayList<String>) defaultValue).toArray(new String[((ArrayList<String>) defaultValue).size()]);
                    } catch (ClassCastException ex) {
                        Log.e(TAG, "Cannot convert default value to String[] for DO: " + lorrinoDynamicObject.getName());
                    }
                }
                break;
            case ARRAY_OF_DOUBLE:
                if (defaultValue instanceof ArrayList && !((ArrayList)defaultValue).isEmpty() && ((ArrayList)defaultValue).get(0) instanceof Double) {
                    try {
                        convertedValue = ((ArrayList<Double>) defaultValue).toArray(new Double[((ArrayList<Double>) defaultValue).size()]);
                    } catch (ClassCastException ex) {
                        Log.e(TAG, "Cannot convert default value to Double[] for DO: " + lorrinoDynamicObject.getName());
                    }
                }
                break;
            case INTEGER:
                if (defaultValue instanceof Double) {
                    convertedValue = ((Double) defaultValue).intValue();
                }
                break;
            case DOUBLE:
                break;
            case BOOLEAN:
                break;
        }

        if (convertedValue != null) {
            return convertedValue;
        }
        return defaultValue;
    }

    /**
     * Returns true as soon as binaryName exists in any of the eight directories below. binaryName
     * is appended directly after the trailing slash, so it must be a bare file name.
     */
    public static boolean findBinary(String binaryName) {
        boolean found = false;
        String[] places = {"/sbin/", "/system/bin/", "/system/xbin/",
                "/data/local/xbin/", "/data/local/bin/",
                "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"};

        for (String where : places) {
            if ( new File( where + binaryName ).exists() ) {
                found = true;
                break;
            }
        }
        return found;
    }

    /**
     * Reads the label the package manager reports for this app's own package. Returns null, after
     * logging, if the package cannot be found.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            appName = packageManager.getApplicationLabel(applicationInfo).toString();
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package name not found when trying to get app name");
        }
        return appName;
    }

    /**
     * True only when there is an active network that is both available and connected. A null
     * NetworkInfo means no active network.
     */
    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return  networkInfo != null &&
                networkInfo.isAvailable() &&
                networkInfo.isConnected();
    }

    /**
     * Compares the main looper's thread with the calling thread by identity.
     */
    public static boolean isMainThread() {
        return android.os.Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /**
     * Mirrors the target types of convertToDOType. Array types must be boxed arrays, so an int[]
     * fails ARRAY_OF_INTEGER, while isValuePrimitiveType detects int[], double[] and boolean[].
     * Null and an unmatched type give false.
     */
    public static boolean isValueMatchDObjType(Object value, LorrinoDObjType type) {
        if (value == null) {
            return false;
        }
        switch (type) {
            case STRING:
                return value instanceof String;
            case ARRAY_OF_BOOLEAN:
                return value instanceof Boolean[];
            case ARRAY_OF_INTEGER:
                return value instanceof Integer[];
            case ARRAY_OF_STRING:
                return value instanceof String[];
            case ARRAY_OF_DOUBLE:
                return value instanceof Double[];
            case INTEGER:
                return value instanceof Integer;
            case DOUBLE:
                return value instanceof Double;
            case BOOLEAN:
                return value instanceof Boolean;
        }
        return false;
    }

    public static boolean isValuePrimitiveType(Object value) {
        return  value instanceof int[] ||
                value instanceof double[] ||
                value instanceof boolean[];
    }

    /**
     * Renders the window's decor view into a JPEG at quality 60 and returns the file. Returns null
     * if any step throws; the exception is logged, not rethrown.
     */
    public static File takeScreenshot(Activity activity) {
        File imageFile = null;
        FileOutputStream outputStream = null;
        String path = null;

        try {
            File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir != null) {
                path = dir.getPath();
            }
            // Fall back to internal storage when external storage is unavailable
            if (path == null && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                path = activity.getFilesDir().getPath();
            }
            // The name is fixed, so every capture overwrites the previous image.jpg in the chosen
            // directory.
            path += File.separatorChar + "image.jpg";

            outputStream = new FileOutputStream(path);

            View view = activity.getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            // The copy is taken while the cache is still enabled, so the returned bitmap does not
            // depend on the view's cache afterwards. RGB_565 drops alpha and uses two bytes per
            // pixel instead of four.
            Bitmap b = view.getDrawingCache().copy(Bitmap.Config.RGB_565, false);
            view.setDrawingCacheEnabled(false);

            b.compress(Bitmap.CompressFormat.JPEG, 60, outputStream);

            // imageFile is assigned only after compress returns, which is what makes a failure
            // return null.
            imageFile = new File(path);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            // The stream is closed on every path, and close errors are swallowed so they cannot
            // replace the result.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception ignored) {}
            }
        }
        return imageFile;
    }
}
