/*
 * Holds process-wide constants and a few persisted values for the library in a single enum
 * instance. Callers must run initPreferences once with a Context before anything else. That call
 * opens the private preferences file, reads the device id and only then sets the initialized flag.
 * Until the flag is set, the getters return null or INCORRECT_VALUE, the setters return false
 * without touching storage, and getSharedPreferences and getDeviceId return null.
 */
package net.bratelor.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

import app.util.AndroidUtils;

/**
 * Singleton that holds all general purpose data used in application.
 *
 */
public enum LibraryData {
    /**
     * The only constant, so INSTANCE is the one holder of the preferences and device id for the
     * whole process.
     */
    INSTANCE;

    public static final int MILLIS_IN_SEC = 1000;
    public static final int SECONDS_IN_MIN = 60;
    /**
     * Derived from the two above: 60 seconds × 60 minutes = 3600, and 24 × 3600 = 86400 for a day,
     * so two days span 172800 seconds.
     */
    public static final int SECONDS_IN_HOUR = 3600;
    public static final int SECONDS_IN_DAY = 86400;

    public static final String DATE_FORMAT = "yyyy.MM.dd";
    /**
     * Java date pattern letters: h with a gives a 12-hour clock with an AM/PM marker, HH a 24-hour
     * clock, so 14:05 renders as 2:05 PM in the _12 forms and 14:05 in the _24 forms.
     */
    public static final String DATE_TIME_FORMAT_12 = "yyyy.MM.dd, h:mm a";
    public static final String DATE_TIME_FORMAT_24 = "yyyy.MM.dd, HH:mm";
    public static final String TIME_FORMAT_12 = "h:mm a";
    public static final String TIME_FORMAT_24 = "HH:mm";
    public static final String DURATION_FORMAT = "HH:mm:ss";

    /**
     * 999 matches SQLite's long-standing default limit on bound parameters in one statement, so a
     * list of 2500 ids needs three statements of at most 999 values each.
     */
    public static final int SQLITE_MAX_VARIABLE_NUMBER = 999;
    /**
     * The preference getters below return this both before initialization and when a key was never
     * written, so -1 cannot tell those two cases apart.
     */
    public static final int INCORRECT_VALUE = -1;
    /**
     * Distinct request codes 201 to 203 let results arriving in one callback be matched to the
     * request that started them.
     */
    public static final int PERMISSIONS_REQUEST_DEFAULT = 201;
    public static final int PERMISSIONS_REQUEST_READ_CONTACTS = 202;
    public static final int ACTIVITY_RESULT_DEFAULT = 203;
    public static final String UNKNOWN_VALUE = "UNKNOWN";


    public static final String API_PRIVACY = "https://support.example/help-center/privacy-policy";
    public static final String API_TERMS = "https://support.example/help-center/terms-of-service";
    public static final String API_FEEDBACK = "https://support.example";

    public static final String GENDER_F_STRING = "F";
    public static final String GENDER_M_STRING = "M";
    public static final String GENDER_UNDEFINED_STRING = "";
    public static final int GENDER_UNDEFINED = 0;
    public static final int GENDER_F = 1;
    public static final int GENDER_M = 2;

    public static final int PIN_STRENGTH = 4;
    public static final int PASSWORD_STRENGTH = 6;

    public static final String ARG_SECTION_NUMBER = "arg_section_number";
    public static final String ARG_GENERIC_ID = "arg_generic_id";
    public static final String ARG_TYPE = "arg_type";
    public static final String ARG_DATE = "arg_date";
    public static final String ARG_RESULT = "arg_result";
    public static final String ARG_OPTIONS = "arg_options";
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_TITLE = "arg_title";
    public static final String ARG_IS_FRAGMENT = "arg_is_fragment";
    public static final String ARG_PROFILE = "arg_profile";
    public static final String ARG_PROFILE_ID = "arg_profile_id";
    public static final String ARG_PACKAGE_ID = "arg_package_id";

    public static final String ARG_AUTH_EMAIL = "arg_auth_email";
    public static final String ARG_AUTH_TOKEN = "arg_auth_token";
    public static final String ARG_PASSWORD = "arg_password";
    public static final String ARG_EMAIL = "arg_email";
    public static final String ARG_FIRST_NAME = "arg_first_name";
    public static final String ARG_LAST_NAME = "arg_last_name";
    public static final String ARG_AVATAR = "arg_avatar";
    public static final String ARG_IS_ENABLED = "arg_is_enabled";

    public static final String DIRECTION_UNKNOWN = "U";
    public static final String DIRECTION_INCOMING = "I";
    public static final String DIRECTION_OUTGOING = "O";

    public static final String FREE_TARIFF = "free";
    public static final String PAID_TARIFF = "paid";

    public static final String TARIFF_ACTION_SUBSCRIBE = "subscribe";
    public static final String TARIFF_ACTION_UNSUBSCRIBE = "unsubscribe";

    public static final int DEVELOPER_LOGS_COUNTER = 5;

    /**
     * Sequential codes 0 to 5, not bit flags: 3 equals 1 | 2, so values cannot be combined with OR
     * and must be compared for equality.
     */
    public static final int CAPTURE_UNDEFINED = 0x00000000;
    public static final int CAPTURE_APP_OPEN = 0x00000001;
    public static final int CAPTURE_APP_CLOSED = 0x00000002;
    public static final int CAPTURE_BUTTON_PRESSED = 0x00000003;
    public static final int CAPTURE_TIMER = 0x00000004;
    public static final int CAPTURE_TAPPED = 0x00000005;

    public static final String MODULE_NAME_MODULEX = "MODULEX";
    public static final String MODULE_NAME_LOCKER = "LOCKER";
    public static final String MODULE_NAME_PARENT = "PARENT";
    public static final String MODULE_NAME_BROWSER = "BROWSER";

    public static final String LOGIN_URL_GOOGLE = "https://accounts.google.com/signin/v2?continue=https%3A%2F%2Fmyactivity.google.com%2Fmyactivity";
    public static final String LOGIN_URL_GOOGLE_TIMELINE = "https://www.google.com/locationhistory?authuser=0";
    public static final String LOGIN_URL_FACEBOOK = "https://www.facebook.com/";

    public static final String TARGET_URL_GOOGLE = "https://myactivity.google.com/myactivity";
    public static final String TARGET_URL_GOOGLE_TIMELINE = "https://www.google.com/maps/timeline";
    public static final String TARGET_URL_GOOGLE_TIMELINE_NEW = "https://timeline.google.com/maps/timeline";
    public static final String TARGET_URL_FACEBOOK = "https://m.facebook.com/login/save-device/?login_source=login";

    public static final String PACKAGE_NAME_LOCKER = "com.bratelor.parenting";
    public static final String PACKAGE_NAME_BROWSER = "com.bratelor.safebrowser";
    public static final String PACKAGE_NAME_MODULEX = "net.bratelor.modulex";

    public static final String SETUP_MODULEX = "net.bratelor.modulex.scenes.setup.SetupActivity";
    public static final String FAST_LOGIN_LOCKER = "net.bratelor.lagoon2.scenes.login.fast.LoginFastActivity";
    public static final String FAST_LOGIN_PARENT = "net.bratelor.parent.scenes.login.fast.LoginFastActivity";

    public static final String PERMISSION_SET_CONNECTION = "net.bratelor.lagoon2.permission.SET_CONNECTION";
    public static final String ACTION_MODULEX_CONNECTION = "net.bratelor.lagoon2.intent.action.MODULEX_CONNECTION";
    public static final String ACTION_SET_CONNECTION = "net.bratelor.lagoon2.intent.action.SET_CONNECTION";
    public static final String ACTION_GET_CONNECTION = "net.bratelor.lagoon2.intent.action.GET_CONNECTION";


    @Deprecated
    public static final String SCREEN_TIME_PACKAGE = "device.screentime";

    /**
     * Each set is created with capacity 2 and filled by the static block below during class
     * initialization, before any caller can read it.
     */
    public static Set<String> DOMAINS_GOOGLE = new HashSet<>(2);
    public static Set<String> DOMAINS_GOOGLE_TIMELINE = new HashSet<>(2);
    public static Set<String> DOMAINS_FACEBOOK = new HashSet<>(2);

    static {
        // The first two sets hold the hosts of TARGET_URL_GOOGLE and TARGET_URL_GOOGLE_TIMELINE,
        // while DOMAINS_FACEBOOK holds the hosts of both LOGIN_URL_FACEBOOK and
        // TARGET_URL_FACEBOOK; the host of TARGET_URL_GOOGLE_TIMELINE_NEW is in none of them.
        DOMAINS_GOOGLE.add("myactivity.google.com");
        DOMAINS_GOOGLE_TIMELINE.add("www.google.com");
        DOMAINS_FACEBOOK.add("www.facebook.com");
        DOMAINS_FACEBOOK.add("m.facebook.com");
    }

    public static final int MODE_UNDEFINED = 0;
    public static final int MODE_BLACK = 1;
    public static final int MODE_WHITE = 2;
    public static final int MODE_IN_REVIEW = 3;

    /**
     * Null until initPreferences runs, then set under that method's lock and never cleared.
     */
    private SharedPreferences preferences;

    // shared data
    private volatile boolean initialized;
    /**
     * Written once by initDeviceId and read without a lock by getDeviceId, so it is null before
     * initPreferences and keeps its first value afterward.
     */
    private String deviceId;

    private LibraryData() {
    }

    /**
     * Called only from initPreferences while its lock is held; the null check keeps an id already
     * read from being replaced.
     */
    private void initDeviceId(final Context context) {
        if (deviceId == null) {
            deviceId = AndroidUtils.getAndroidId(context);
        }
    }

    /**
     * Access currently authorized account name
     * @return account name or null on error
     */
    public String getAuthEmail() {
        // initialized is volatile and is written after preferences, so a caller that sees true
        // here also sees the assigned preferences object without taking the lock.
        if (!initialized) return null;
        return preferences.getString("net.bratelor.library.auth_email", null);
    }

    /**
     * Access current profile id
     * @return profile id value
     */
    public long getCurrentProfileId() {
        // The int -1 widens to the long -1L, both when uninitialized and when no profile id was
        // ever stored.
        if (!initialized) return INCORRECT_VALUE;
        return preferences.getLong("net.bratelor.library.current_profile", INCORRECT_VALUE);
    }

    /**
     * Access ID of the current device
     * @return ID of the current device
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Access shared library preferences
     * @return persistent data storage
     */
    public synchronized SharedPreferences getSharedPreferences() {
        // Synchronized on the enum instance like initPreferences, so it waits for an
        // initialization in progress and returns null if none has happened yet.
        return preferences;
    }

    /**
     * Access current version value
     * @return version value
     */
    public int getVersion() {
        if (!initialized) return INCORRECT_VALUE;
        return preferences.getInt("net.bratelor.library.version", INCORRECT_VALUE);
    }

    /**
     * Post-initialization for the library
     */
    public synchronized void initPreferences(final Context context) {
        // The null check turns repeated calls into no-ops, so only the first Context passed is
        // used.
        if (preferences == null) {
            preferences = context.getSharedPreferences("net.bratelor.library.shared_preferences", Context.MODE_PRIVATE);
            initDeviceId(context);
            // Set last so that the getters and setters see true only once both preferences and the
            // device id are in place.
            initialized = true;
        }
    }

    /**
     * Save authorized account name
     * @param accountName account name to save
     * @return true if operation succeed, false otherwise
     */
    public boolean setAuthEmail(final String accountName) {
        if (!initialized) return false;
        // commit() writes synchronously and returns whether the write reached storage, so the
        // calling thread waits for the disk write.
        return preferences.edit().putString("net.bratelor.library.auth_email", accountName).commit();
    }

    /**
     * Save current profile id
     * @param profileId profile id to save
     * @return true if operation succeed, false otherwise
     */
    public boolean setCurrentProfileId(final long profileId) {
        if (!initialized) return false;
        return preferences.edit().putLong("net.bratelor.library.current_profile", profileId).commit();
    }

    /**
     * Save current version value
     * @param version version value to save
     * @return true if operation succeed, false otherwise
     */
    public boolean setVersion(final int version) {
        if (!initialized) return false;
        return preferences.edit().putInt("net.bratelor.library.version", version).commit();
    }

    /**
     * Eight values in listed order; the array reference is final but its elements are not, so a
     * write into it is seen by every reader.
     */
    public final static int[] PROFILE_AVATAR_IDS = new int[]{
            3,
            5,
            4,
            7,
            6,
            18,
            14,
            15
    };
}
