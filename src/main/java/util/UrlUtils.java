/*
 * Provides browser helpers: checking whether text is a web URL, matching a URL's host against
 * allow lists, mapping API exceptions to user-facing error strings, and turning typed text into a
 * loadable URL. matchesHostList extracts the host and passes each list entry to matchesHostEntry.
 * The static block fills the public safeDomains list and two Time values marking the start and end
 * of a day.
 */
package util;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Time;
import java.util.Calendar;
import java.util.List;

import net.bratelor.api.exceptions.InvalidAccountException;
import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;

import res.ErrorStrings;

public final class UrlUtils {
    public static final Time endOfDay;
    public static final String[] safeDomains;
    public static final Time startOfDay;

    public static boolean isWebUrl(String url) {
        try {
            // Any exception from matching, such as the NullPointerException a null url causes,
            // yields false.
            return Patterns.WEB_URL.matcher(url).matches();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean matchesHostList(String url, List<String> hosts, List<String> domains) {
        String host;
        try {
            // A malformed URL becomes a null host, which the empty check below turns into false.
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            host = null;
        }
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        if (host.startsWith("www.")) {
            host = host.substring(4);
        }
        // Host entries are tried before domains, and a null list is simply skipped. Unlike
        // domains, host entries are not filtered for emptiness.
        if (hosts != null) {
            for (String entry : hosts) {
                if (matchesHostEntry(host, entry)) {
                    return true;
                }
            }
        }
        if (domains != null) {
            for (String domain : domains) {
                if (!TextUtils.isEmpty(domain) && matchesHostEntry(host, domain)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean matchesHostEntry(String host, String entry) {
        if (host.equals(entry)) {
            return true;
        }
        if (entry.endsWith(".")) {
            return Patterns.IP_ADDRESS.matcher(host).matches() && host.startsWith(entry);
        }
        // Otherwise this is a suffix match on a dot boundary, so example.com matches a.example.com
        // but not badexample.com.
        return host.endsWith(entry.startsWith(".") ? entry : "." + entry);
    }

    public static String getErrorMessage(Context context, Throwable error) {
        if (error == null) {
            return context.getString(ErrorStrings.generic);
        }
        // The checks run in order and the first matching type wins; server errors share the
        // generic text with null and unknown errors.
        if (error instanceof InvalidUserException) {
            return context.getString(ErrorStrings.invalidUser);
        }
        if (error instanceof InvalidProfileException) {
            return context.getString(ErrorStrings.invalidProfile);
        }
        if (error instanceof InvalidAccountException) {
            return context.getString(ErrorStrings.invalidAccount);
        }
        if (error instanceof ServerInternalException) {
            return context.getString(ErrorStrings.generic);
        }
        if (error instanceof NetworkErrorException) {
            return context.getString(ErrorStrings.networkError);
        }
        return context.getString(ErrorStrings.generic);
    }

    // Turns typed text into a URL; text without a dot becomes a safe search when allowed.
    public static String normalizeUrl(String url, boolean allowSearch) {
        if (TextUtils.isEmpty(url) || url.contains("file:///")) {
            return url;
        }
        String trimmed = url.trim();
        StringBuilder sb = new StringBuilder();
        if (!allowSearch || trimmed.contains(".")) {
            if (trimmed.contains("://")) {
                sb.append(trimmed);
            } else {
                sb.append("http://");
                sb.append(trimmed);
            }
        } else {
            sb.append("https://www.google.com/search?q=");
            // Spaces are left unencoded and then turned into plus signs, so cats and dogs becomes
            // cats+and+dogs; the safe=active parameter turns on safe search.
            sb.append(Uri.encode(trimmed, " ").replaceAll(" ", "+"));
            sb.append("&safe=active");
        }
        return sb.toString();
    }

    static {
        // The entries follow the formats matchesHostEntry accepts: bare names for suffix matches,
        // and 192.168. with a trailing dot as an IP prefix.
        safeDomains = new String[]{"vendor.example", "vendor-net.example", "localhost", "127.0.0.1", "192.168."};
        Calendar calendar = Calendar.getInstance();
        // Starting from epoch millisecond 0 in the default time zone pins both values to the same
        // calendar day, so only their time of day matters.
        calendar.setTimeInMillis(0L);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startOfDay = new Time(calendar.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        // Seconds are set to 0, so the end of day is 23:59:00, not the last second of the day.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        endOfDay = new Time(calendar.getTimeInMillis());
    }
}
