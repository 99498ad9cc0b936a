/*
 * Opens RegisterActivity at chosen sections under Robolectric against a LockerServer started for
 * each test, with the API base URL pointed at it. Tests type an address into the email field and
 * press continue. They then poll with within for either the next started activity or the latest
 * toast. Only one screen is open at a time: screen holds its controller, and a test closes it
 * before opening the next, so tearDown closes only the last.
 */
package com.bratelor.safebrowser.scenes.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.browser.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import app.browser.BrowserHelper;
import app.locker.api.ApiClients;
import server.LockerServer;
import session.AppSession;
import testing.StandIn;

/** The register sections as RegisterActivity joins its fragments and view models, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    private static final String EMAIL = "parent@mail.example";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started fresh in setUp and stopped in tearDown, so children signed up in one test are not
     * seen by the next.
     */
    private LockerServer server;
    /**
     * Controller of the screen opened last. Every test opens at least one screen, which tearDown
     * relies on when it closes this.
     */
    private ActivityController<RegisterActivity> screen;

    @Before
    public void setUp() throws Exception {
        BrowserHelper.start();
        StandIn.networkUp();
        server = LockerServer.start();
        // Set before any screen opens, so the activity's requests reach this test's server.
        ApiClients.lockerBaseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        screen.close();
        server.stop();
    }

    private RegisterActivity open(Intent intent) {
        // setup runs the lifecycle through resume, so the chosen section is showing when this
        // returns.
        screen = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        return screen.get();
    }

    private RegisterActivity open(RegisterActivity.RegisterSection section) {
        // The section travels as a Serializable extra under arg_section_number, the same key the
        // tests read back from started intents.
        return open(new Intent(app, RegisterActivity.class).putExtra("arg_section_number", section));
    }

    /** Runs the main looper until the probe gives a value, for 400 rounds at most; null if it never does. */
    private static <T> T within(Supplier<T> probe) throws InterruptedException {
        // At 10 ms of sleep per round, the wait gives up after about four seconds plus the time
        // spent idling.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            // Sleeping gives work on other threads time to finish, since idling runs only what is
            // already queued on the main looper.
            Thread.sleep(10);
        }
        return null;
    }

    private Intent nextStarted() throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each call sees only activities
        // started after the previous read.
        return within(shadowOf(app)::getNextStartedActivity);
    }

    private void submit(RegisterActivity activity, String email) {
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        activity.findViewById(R.id.btn_continue).performClick();
    }

    private String toastAfterServer() throws InterruptedException {
        return within(ShadowToast::getTextOfLatestToast);
    }

    @Test
    public void modeSelectionOffersTheStoreAndTheEmailSignUp() throws Exception {
        // An intent with no section extra opens mode selection, as the install and email buttons
        // found there show.
        RegisterActivity activity = open(new Intent(app, RegisterActivity.class));
        activity.findViewById(R.id.btn_install).performClick();
        // The install button opens the store page of a different package, not this app's own.
        assertEquals("market://details?id=com.bratelor.parenting", nextStarted().getDataString());
        activity.findViewById(R.id.btn_email).performClick();
        assertEquals(RegisterActivity.RegisterSection.Register, nextStarted().getSerializableExtra("arg_section_number"));
    }

    @Test
    public void newAddressIsSignedUpThenLoggedInOnceConfirmed() throws Exception {
        submit(open(RegisterActivity.RegisterSection.Register), EMAIL);
        Intent status = nextStarted();
        assertEquals(RegisterActivity.RegisterSection.RegisterStatus, status.getSerializableExtra("arg_section_number"));
        // The sign-up must already be on the server by the time the status screen is started.
        assertNotNull("signed up on the server", server.child(EMAIL));
        // Closed before the status intent reopens, so only one RegisterActivity is live at a time.
        screen.close();

        RegisterActivity statusScreen = open(status);
        statusScreen.findViewById(R.id.btn_continue).performClick();
        assertEquals(app.getString(R.string.register_email_status_exception), toastAfterServer());

        // Confirming on the server is what lets the same continue button log in on its second
        // press.
        server.confirm(EMAIL);
        statusScreen.findViewById(R.id.btn_continue).performClick();
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(AppSession.INSTANCE.isLoggedIn());
    }

    @Test
    public void confirmedAddressLogsInAtOnceAndAPendingOneIsRefused() throws Exception {
        submit(open(RegisterActivity.RegisterSection.Register), EMAIL);
        // The first submit signs the address up. Its started intent is drained so that later reads
        // start clean.
        nextStarted();
        screen.close();
        submit(open(RegisterActivity.RegisterSection.Register), EMAIL);
        // The address is now pending, so submitting it again is refused with the account error
        // instead of leading anywhere.
        assertEquals(app.getString(R.string.invalid_account_exception), toastAfterServer());
        screen.close();

        server.confirm(EMAIL);
        submit(open(RegisterActivity.RegisterSection.Register), EMAIL);
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void invalidAddressShowsTheFieldError() throws Exception {
        RegisterActivity activity = open(RegisterActivity.RegisterSection.Register);
        submit(activity, "not-an-address");
        assertEquals(app.getString(R.string.invalid_login_error), ((EditText) activity.findViewById(R.id.et_email)).getError().toString());
        // A null here means no screen was started, and it costs the full 400-round wait of within,
        // roughly four seconds.
        assertNull(nextStarted());
    }

    @Test
    public void loggedInUserGoesToTheBrowser() throws Exception {
        BrowserHelper.setSession(EMAIL, "token", -1L);
        // Even the mode-selection section sends a logged-in user straight on to the browser.
        open(RegisterActivity.RegisterSection.ModeSelection);
        assertEquals(WebViewActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
