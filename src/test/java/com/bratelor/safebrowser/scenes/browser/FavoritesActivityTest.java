/*
 * Drives AddFavoriteActivity and FavoritesActivity against StandIn's server and the local
 * FavoriteDao: favorites are created through the add screen's button, listed, tapped, deleted in
 * edit mode and synced by FavoritesWork. Each test signs in anew and stops the server afterwards.
 * Icon checks read the local dao, while names, URLs and counts are read from the server's
 * favorites map. The static add is shared with WebViewActivityTest, which passes it the intent its
 * favorite toggle started.
 */
package com.bratelor.safebrowser.scenes.browser;

import static com.bratelor.safebrowser.scenes.browser.HistoryActivityTest.row;
import static com.bratelor.safebrowser.scenes.browser.HistoryActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.until;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.utils.workmanager.FavoritesWork;
import com.bratelor.safebrowser.utils.workmanager.GenericWorkerExt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import dao.FavoriteDao;
import db.DatabaseManager;
import models.FavoriteIcon;
import net.bratelor.api.locker.models.Favorite;
import testing.StandIn;

/** The favorites screens as the browser opens them (requests 3003 and 3002), against the stand-in locker server. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesActivityTest {
    private StandIn standIn;

    @Before
    public void signIn() throws Exception {
        standIn = StandIn.signedIn("child@mail.example");
        StandIn.picasso();
    }

    @After
    public void stop() {
        standIn.server.stop();
    }

    /**
     * The live favorites map of the signed-in child on the server; tests both read it and put
     * entries into it directly.
     */
    private Map<Long, Favorite> onServer() {
        return standIn.server.child(standIn.email).favorites;
    }

    private static FavoriteDao dao() {
        return (FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class);
    }

    /**
     * Fills the title, URL and icon name extras and hands the intent to the shared add.
     */
    private Favorite add(String title, String url, String iconUrl) throws Exception {
        return add(standIn, new Intent(RuntimeEnvironment.getApplication(), AddFavoriteActivity.class)
                .putExtra("arg_title", title).putExtra("arg_url", url).putExtra("arg_icon_url", iconUrl));
    }

    /**
     * Adds the page on the add-favorite screen opened with the intent (as the browser's favorite
     * toggle starts it) and returns the favorite the server created.
     */
    static Favorite add(StandIn standIn, Intent intent) throws Exception {
        Map<Long, Favorite> onServer = standIn.server.child(standIn.email).favorites;
        String url = intent.getStringExtra("arg_url");
        try (ActivityController<AddFavoriteActivity> controller = Robolectric.buildActivity(AddFavoriteActivity.class, intent).setup()) {
            AddFavoriteActivity activity = controller.get();
            // Counted before the click, so the check below proves exactly one favorite was
            // created, not merely that one exists.
            int before = onServer.size();
            activity.findViewById(R.id.btn_add).performClick();
            // The result code and the server count are read only after the screen finishes, which
            // gives the create request time to complete.
            until(activity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(before + 1, onServer.size());
        }
        // The server's id is not handed back to the test, so the favorite is found by URL; with no
        // match get throws NoSuchElementException, and with several the map's iteration order
        // decides.
        return onServer.values().stream().filter(f -> f.url.equals(url)).findFirst().get();
    }

    @Test
    public void urlIsShownNotEditedAndAnEmptyTitleShowsTheFieldError() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddFavoriteActivity.class).putExtra("arg_url", "http://kids.example/");
        try (ActivityController<AddFavoriteActivity> controller = Robolectric.buildActivity(AddFavoriteActivity.class, intent).setup()) {
            EditText url = controller.get().findViewById(R.id.et_bookmark_url);
            assertEquals("http://kids.example/", url.getText().toString());
            assertFalse("the URL that is saved can't be edited", url.isFocusable());
            EditText title = controller.get().findViewById(R.id.et_bookmark_title);
            // With the title left empty, the click must put an error on the title field and keep
            // the screen open.
            controller.get().findViewById(R.id.btn_add).performClick();
            assertNotNull(title.getError());
            assertFalse(controller.get().isFinishing());
        }
    }

    @Test
    public void addedFavoriteIsListedAndDeletedOnBothSides() throws Exception {
        Favorite favorite = add("Kids", "http://kids.example/", "ic_favorites_icon_red");
        assertEquals("Kids", favorite.name);
        // The icon name given to the add screen is kept in the local table under the id the server
        // assigned.
        assertEquals("ic_favorites_icon_red", dao().findById(favorite.id).getIconUrl());

        // A tap on a row answers the caller with the favorite's URL in the arg_url extra.
        try (ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.rv_list);
            assertEquals("Kids", text(row(list, 0), R.id.vTvName));
            row(list, 0).performClick();
            assertEquals("http://kids.example/", shadowOf(controller.get()).getResultIntent().getStringExtra("arg_url"));
        }

        // A second instance loads the list again; the edit menu item reveals each row's delete
        // button layout.
        try (ActivityController<FavoritesActivity> controller = Robolectric.buildActivity(FavoritesActivity.class).setup()) {
            RecyclerView list = controller.get().findViewById(R.id.rv_list);
            shadowOf(controller.get()).clickMenuItem(R.id.menu_edit);
            View delete = row(list, 0).findViewById(R.id.btn_delete);
            assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_delete_layout).getVisibility());
            delete.performClick();
            // Deletion updates the list and the local table at once, while the server copy goes
            // away asynchronously, hence the poll.
            assertEquals(0, list.getAdapter().getItemCount());
            assertNull(dao().findById(favorite.id));
            until(() -> onServer().isEmpty());
        }
    }

    @Test
    public void syncedListKeepsTheIconsStoredHere() throws Exception {
        Favorite added = add("Kids", "http://kids.example/", "ic_favorites_icon_green");
        // Put straight into the server map, so the local table has no row for it until the sync
        // work runs.
        Favorite other = new Favorite();
        other.id = 99L;
        other.name = "News";
        other.url = "http://www.news.example/";
        onServer().put(other.id, other);

        // The worker is enqueued once, and StandIn.finishedWork is given its class name before the
        // local table is read.
        GenericWorkerExt.buildOneTimeRequest(FavoritesWork.class, null);
        StandIn.finishedWork(FavoritesWork.class.getName());

        // The sync keeps the icon stored locally for a favorite the device already had, rather
        // than replacing it.
        assertEquals("ic_favorites_icon_green", dao().findById(added.id).getIconUrl());
        assertEquals("https://icons.example/static/landing2/images/favourites/news.example.png", dao().findById(99L).getIconUrl());
    }
}
