/*
 * Drives OnboardingActivity under Robolectric with the manifest's launch intent and checks where
 * each kind of user lands. A new user is set up by launchNewUser. That user then walks a chain of
 * dialogs through tap, which waits for each button's dialog before clicking it. Each test then
 * reads the next activity the application recorded as started. Every test begins from resetSdk,
 * and launchStarted covers launches where no dialog is awaited.
 */
package com.bratelor.safebrowser.scenes.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bratelor.safebrowser.BrowserApplication;
import com.bratelor.safebrowser.scenes.browser.WebViewActivity;
import com.bratelor.safebrowser.scenes.register.RegisterActivity;
import com.lorrino.provider.LorrinoOfflineTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.browser.BrowserHelper;
import session.AppSession;

/** The app starts as Android starts it: the Application, then the manifest's launcher. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /**
     * Under Robolectric this is the Application named in the manifest, which the first test checks
     * is a BrowserApplication.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void newProcess() throws ReflectiveOperationException {
        // Runs before every test, so SDK state set by one test is reset before the next one
        // launches.
        LorrinoOfflineTest.resetSdk();
    }

    private Intent launchStarted() {
        // The launcher intent comes from the package manager, so the activity starts as the home
        // screen would start it rather than from a hand-built intent.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        try (ActivityController<OnboardingActivity> controller = Robolectric.buildActivity(OnboardingActivity.class, launcher).setup()) {
            // Idling the main looper lets work posted during setup run before the next started
            // intent is read. The try block closes the controller after that intent is taken, so
            // no screen stays open.
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(app).getNextStartedActivity();
        }
    }

    @Test
    public void newUserSeesTheOnboardingMoment() throws Exception {
        assertTrue(app instanceof BrowserApplication);
        try (ActivityController<OnboardingActivity> controller = launchNewUser()) {
            LorrinoOfflineTest.awaitDialog("Welcome to Safe Browser");
            // Only the first recorded broadcast is checked, so any later broadcasts are not
            // constrained here.
            assertEquals("net.bratelor.lagoon2.intent.action.GET_CONNECTION", shadowOf(app).getBroadcastIntents().get(0).getAction());
            // Two Next taps and then Start browsing walk the dialogs to their end; only the target
            // class is checked, not a section.
            tap("Next", "Next", "Start browsing");
            assertEquals(RegisterActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private ActivityController<OnboardingActivity> launchNewUser() {
        // Starts the helper and empties the session's tabs so the user counts as new. The caller
        // owns the returned controller and must close it.
        BrowserHelper.start();
        AppSession.INSTANCE.clearTabs();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(OnboardingActivity.class, launcher).setup();
    }

    private static void tap(String... buttons) throws InterruptedException {
        for (String button : buttons) {
            // awaitDialog waits for a dialog showing that text. The view with the same text is
            // then found in that dialog's view tree and clicked, one button after another in the
            // given order.
            LorrinoOfflineTest.findText(LorrinoOfflineTest.awaitDialog(button).getWindow().getDecorView(), button).performClick();
        }
    }

    private static void assertModeSelection(Intent started) {
        assertEquals(RegisterActivity.class.getName(), started.getComponent().getClassName());
        // The section extra is read back as a Serializable, so the check compares the enum value
        // itself.
        assertEquals(RegisterActivity.RegisterSection.ModeSelection, started.getSerializableExtra("arg_section_number"));
    }

    @Test
    public void skippingTheMomentOrALaterLaunchLeadsToModeSelection() throws Exception {
        try (ActivityController<OnboardingActivity> controller = launchNewUser()) {
            tap("Skip");
            assertModeSelection(shadowOf(app).getNextStartedActivity());
        }
        // the moment shows once per process
        assertModeSelection(launchStarted());
    }

    @Test
    public void rateOpensThisAppsStorePage() throws Exception {
        try (ActivityController<OnboardingActivity> controller = launchNewUser()) {
            tap("Next", "Next", "Rate Safe Browser");
            Intent store = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The store link is built from the running package name, so the check holds for
            // whatever application id the build uses.
            assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        }
    }

    @Test
    public void loggedInUserGoesToTheBrowser() {
        // A stored session sends the launch straight to the browser without any dialog being
        // awaited.
        BrowserHelper.setSession("parent@mail.example", "token", -1L);
        assertEquals(WebViewActivity.class.getName(), launchStarted().getComponent().getClassName());
    }

    @Test
    public void userWithOpenTabsChoosesTheMode() {
        BrowserHelper.start();
        // A URL in the first tab slot makes the user one with open tabs, and the launch then lands
        // on mode selection instead of the browser.
        AppSession.INSTANCE.getTabUrls().set(0, "http://kids.example/");
        assertModeSelection(launchStarted());
    }
}
