package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Tools to work with application packages
 */
public final class PackageHelper {
    /**
     * Check if two packages signed with the same certificate
     * @param context Context
     * @param package1 first package name
     * @param package2 second package name
     */
    public static boolean isSignatureMatch(@NonNull final Context context,
                                           @NonNull final String package1,
                                           @NonNull final String package2) {
        try {


            final PackageManager pm = context.getPackageManager();
            // If either package is not installed, the error is logged and false is returned.
            final PackageInfo partnerInfo = pm.getPackageInfo(package1, PackageManager.GET_SIGNATURES);
            final PackageInfo libraryInfo = pm.getPackageInfo(package2, PackageManager.GET_SIGNATURES);
            return signaturesMatch(partnerInfo, libraryInfo);
        } catch (final PackageManager.NameNotFoundException ex) {
            LogHelper.logError("SecurityHelper", "Sign check error", ex);
        }
        return false;
    }

    /**
     * Compares package signatures.
     *
     * @param pkg1 package one
     * @param pkg2 package two
     * @return find signature match
     */
    private static boolean signaturesMatch(final PackageInfo pkg1, final PackageInfo pkg2) {
        // False if either package has no signatures. Only the first signature of each package is
        // compared.
        return !AndroidUtils.isArrayEmpty(pkg1.signatures) && !AndroidUtils.isArrayEmpty(pkg2.signatures) && pkg2.signatures[0].equals(pkg1.signatures[0]);
    }

    /**
     * Gets all local package names that have requested given system permission. Can exclude packages by name prefix
     *
     * @param context Application context
     * @param androidPermission android permission to check
     * @param excludePrefixes package names prefixes to exclude
     * @param grantedOnly if true, packages that were not granted the permission are excluded
     * @return packages names with permissions
     */
    public static List<String> getPackagesWithPermission(@NonNull final Context context,
                                                         @NonNull final String androidPermission,
                                                         @Nullable final Set<String> excludePrefixes,
                                                         final boolean grantedOnly) {

        // get all installed apps with their requested permissions
        final PackageManager pm = context.getPackageManager();
        // The result follows the package manager's order. The returned list is never null and may
        // be empty.
        final List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PERMISSIONS);
        final List<String> receivers = new ArrayList<>();

        // search through all applications in device
        for (final PackageInfo pkg : packages) {
            // The calling app and packages that request no permissions are skipped.
            if (pkg.requestedPermissions != null && !TextUtils.equals(pkg.packageName, context.getPackageName())) {

                boolean needToExclude = false;

                for (int j = 0; j < pkg.requestedPermissions.length; j++) {

                    // if package contains the requested permission
                    if (TextUtils.equals(pkg.requestedPermissions[j], androidPermission)) {

                        // A null or empty prefix set excludes nothing. Prefixes match by
                        // startsWith, so "com.a" also excludes "com.ab".
                        if (!AndroidUtils.isCollectionEmpty(excludePrefixes)) {
                            for (final String excluded : excludePrefixes) {
                                if (pkg.packageName.startsWith(excluded)) {
                                    needToExclude = true;
                                    break;
                                }
                            }
                        }

                        // optionally filter out packages without the permission granted
                        if (grantedOnly && !needToExclude && pkg.requestedPermissionsFlags != null) {
                            // flag is not set when permission is not granted
                            // check permission flags
                            if ((pkg.requestedPermissionsFlags[j] & PackageInfo.REQUESTED_PERMISSION_GRANTED) == 0) {
                                // The flags array is indexed in step with requestedPermissions.
                                // When it is null this check is skipped and the package is kept.
                                needToExclude = true;
                            }
                        }

                        // A package is added at most once, because the break below ends its scan
                        // on the first match.
                        if (!needToExclude) {
                            receivers.add(pkg.packageName);
                        }

                        // move to the next package
                        break;
                    }
                }
            }
        }

        return receivers;
    }

    /**
     * Finds an installed package that requests the connection permission,
     * skipping the module package
     *
     * @param context application context
     * @return partner package name or null if none is found
     */
    public static String findPartnerPackage(Context context) {
        // Only the first listed package other than the module package is returned, so the result
        // depends on the package list order.
        final List<String> partners = getPackagesWithPermission(context, "net.bratelor.lagoon2.permission.SET_CONNECTION", null, false);
        String partner = null;

        if (!AndroidUtils.isCollectionEmpty(partners)) {
            for (final String value : partners) {
                if (!TextUtils.equals(value, "net.bratelor.modulex")) {
                    partner = value;
                    break;
                }
            }
        }

        return partner;
    }

    /**
     * Checks whether a partner package is installed
     *
     * @param context application context
     * @return true if applicable partner is found
     */
    public static boolean isPartnerInstalled(Context context) {
        return findPartnerPackage(context) != null;
    }

    /**
     * Check if package available
     * @param context - context
     * @param packageName - package name
     * @return true if package found
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        final PackageManager pm = context.getPackageManager();
        boolean found = false;

        try {
            // NameNotFoundException means not installed and leaves found false.
            found = pm.getPackageInfo(packageName, 0).versionCode != -1;
        } catch (PackageManager.NameNotFoundException e) {
            // package is not installed
        }

        return found;
    }
}
