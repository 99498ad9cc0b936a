package res;

import com.bratelor.safebrowser.R;

/**
 * String resources of the permission messages.
 */
public final class Strings {
    public static final int permissionGranted = R.string.permission_granted;
    public static final int permissionDenied = R.string.permission_denied;
}
