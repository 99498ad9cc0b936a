/*
 * Checks that a SET_CONNECTION broadcast carrying a token, an email and a profile id is taken as
 * the session only when the installed companion package has the same signature as this app. The
 * test sets this app's own signature, then sends the same broadcast twice through handOverFrom:
 * first from a companion with a different signature, which must leave the session logged out, then
 * from one with the matching signature, which must log in and store the email and id in
 * LibraryData. Because the mismatch runs first, the login can only come from the second broadcast.
 */
package com.bratelor.safebrowser.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;

import net.bratelor.library.LibraryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import session.AppSession;

/** The companion app's reply to the connection request becomes the session, if the companion is signed as the browser. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationReceiverTest {
    private static final Signature BROWSER = new Signature("0a0b0c");
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void takesTheSessionOnlyFromACompanionSignedAsTheBrowser() {
        // This app's own package is given the BROWSER signature that the matching companion will
        // carry.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = new Signature[]{BROWSER};

        handOverFrom(new Signature("0d0e0f"));
        assertFalse(AppSession.INSTANCE.isLoggedIn());

        handOverFrom(BROWSER);
        assertTrue(AppSession.INSTANCE.isLoggedIn());
        assertEquals("child@mail.example", LibraryData.INSTANCE.getAuthEmail());
        assertEquals(7L, LibraryData.INSTANCE.getCurrentProfileId());
    }

    /** The installed companion, which asks for the connection permission, replies with a session. */
    private void handOverFrom(Signature signature) {
        PackageInfo companion = new PackageInfo();
        companion.packageName = "com.bratelor.parenting";
        companion.requestedPermissions = new String[]{"net.bratelor.lagoon2.permission.SET_CONNECTION"};
        companion.signatures = new Signature[]{signature};
        shadowOf(context.getPackageManager()).installPackage(companion);
        context.sendBroadcast(new Intent("net.bratelor.lagoon2.intent.action.SET_CONNECTION")
                .putExtra("arg_auth_token", "token-1")
                .putExtra("arg_auth_email", "child@mail.example")
                .putExtra("arg_generic_id", 7L));
        // The broadcast is delivered on the main looper, so it is idled before the session is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
