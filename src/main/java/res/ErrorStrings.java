package res;

import com.bratelor.safebrowser.R;

/**
 * String resources for the error messages of the API exceptions.
 */
public final class ErrorStrings {
    public static final int generic = R.string.unknown_exception;
    public static final int invalidUser = R.string.invalid_user_exception;
    public static final int invalidProfile = R.string.invalid_profile_exception;
    public static final int invalidAccount = R.string.invalid_account_exception;
    public static final int networkError = R.string.network_error_exception;
}
