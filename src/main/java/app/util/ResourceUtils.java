package app.util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Resource utils
 */
public final class ResourceUtils {
    /**
     * Converts dp to px
     * @param context Context
     * @param dp dp number
     * @return pixels
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, which
        // gives 5px.
        return (int) ((dp * density) + 0.5f);
    }

    /**
     * Resolves accent color from the app theme
     *
     * @param context Context
     * @return Color integer
     */
    public static int getAccentColor(final Context context) {
        return resolveThemeAttribute(context, android.R.attr.colorAccent);
    }

    /**
     * Resolve theme attribute color
     *
     * @param context Context
     * @param attr Color attribute
     * @return Color int, or -1 if the attribute is not resolved
     */
    public static int resolveThemeAttribute(final Context context, final int attr) {
        final TypedValue value = new TypedValue();
        // resolveRefs is true, so attributes that point at other resources are followed to their
        // final value.
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            return value.data;
        }
        return -1;
    }
}
