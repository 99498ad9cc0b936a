/*
 * Checks SettingsActivity against a signed-in StandIn and a ParentServer built on its server, with
 * the parent API base URL pointed there. One test shows the subtitle and install button change
 * once a child profile id is set and the screen resumes. The other unlocks a hidden logs menu item
 * by tapping the toolbar. It then checks that LoggerWorker succeeded and that the parent server
 * received the log.
 */
package com.bratelor.safebrowser.scenes.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;

import androidx.work.WorkInfo;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.utils.workmanager.LoggerWorker;
import com.google.gson.JsonObject;

import net.bratelor.library.LibraryData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.api.ApiClients;
import server.ParentServer;
import session.AppSession;
import testing.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    private StandIn standIn;
    private ParentServer parent;

    @Before
    public void signIn() throws Exception {
        standIn = StandIn.signedIn("child@mail.example");
        parent = ParentServer.start(standIn.server);
        // Pointed at the parent server before any activity is built in a test.
        ApiClients.parentBaseUrl = parent.baseUrl();
    }

    @After
    public void stop() {
        standIn.server.stop();
    }

    @Test
    public void showsWhetherTheBrowserIsRegistered() {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            assertEquals(activity.getString(R.string.settings_subtitle), activity.tvSubtitle.getText().toString());
            // With no profile id set, the default subtitle shows and the install button is
            // visible.
            assertEquals(View.VISIBLE, activity.btnInstall.getVisibility());

            // bound to a child profile while the screen was away
            LibraryData.INSTANCE.setCurrentProfileId(7L);
            // Pausing then resuming makes the screen pick up the new profile id, so the registered
            // text appears without recreating the activity.
            controller.pause().resume();

            assertEquals(activity.getString(R.string.settings_description_registered), activity.tvSubtitle.getText().toString());
            assertEquals(View.INVISIBLE, activity.tvDescription.getVisibility());
            assertEquals(View.INVISIBLE, activity.btnInstall.getVisibility());
        }
    }

    @Test
    public void fifthToolbarTapShowsTheLogsItemWhichUploadsTheLog() throws Exception {
        try (ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup()) {
            SettingsActivity activity = controller.get();
            Menu menu = activity.toolbar.getMenu();
            for (int tap = 1; tap <= 5; tap++) {
                // Checked before each tap, so the item must still be hidden after four taps and
                // may appear only after the fifth.
                assertFalse(menu.findItem(R.id.action_logs).isVisible());
                activity.toolbar.performClick();
                // Idling after each tap lets any posted click handling run before the next check.
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(menu.findItem(R.id.action_logs).isVisible());

            // Fires the item as a menu selection. The LoggerWorker run it leads to must already
            // have succeeded by the next line.
            menu.performIdentifierAction(R.id.action_logs, 0);

            assertEquals(WorkInfo.State.SUCCEEDED, StandIn.finishedWork(LoggerWorker.class.getName()).get(0).getState());
            // Read back from the parent server at app-log/1/, so the upload must be the first log
            // stored there. Its message must equal the session's worker value.
            JsonObject log = parent.get("app-log/1/");
            assertEquals("BROWSER", log.get("module").getAsString());
            assertEquals(AppSession.INSTANCE.getWorkerValue(), log.get("message").getAsString());
        }
    }
}
