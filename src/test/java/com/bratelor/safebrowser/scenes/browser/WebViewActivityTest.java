/*
 * Starts WebViewActivity under Robolectric, signed in against StandIn's server, and drives it as a
 * user would: typing in the URL bar, pressing Back, opening the overflow menu, touching the bar's
 * icon and flinging cards in the tab switcher. No page is rendered; the tests read the shadow
 * WebView's last loaded URL and its history counters, and fire its client callbacks by hand.
 * Asynchronous effects such as filter answers, history rows and server logs are waited for with
 * until, and the main looper is idled after UI steps so posted work runs. AppSession.INSTANCE
 * holds tab URLs, titles and states shared by the browser and the tab switcher.
 */
package com.bratelor.safebrowser.scenes.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.StandIn.until;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.work.WorkManager;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.browser.fragments.WebViewFragment;
import com.bratelor.safebrowser.scenes.settings.SettingsActivity;
import com.bratelor.safebrowser.scenes.onboarding.OnboardingActivity;
import com.bratelor.safebrowser.utils.workmanager.DomainsWhiteListWork;
import com.bratelor.safebrowser.utils.workmanager.FavoritesWork;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import app.browser.ui.WebViewPagerAdapter;
import app.menu.BrowserMenu;
import clients.AppWebViewClient;
import dao.FavoriteDao;
import dao.HistoryRepository;
import db.DatabaseManager;
import models.FavoriteIcon;
import models.HistoryItem;
import session.AppSession;
import testing.StandIn;

/** The browser screen as the app starts it, signed in against the stand-in locker server. */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private StandIn standIn;
    private ActivityController<WebViewActivity> controller;
    private WebViewActivity activity;

    /**
     * Tabs and history are cleared before every test, so the tab counts, positions and history
     * rows asserted below start from one empty tab and no visits.
     */
    @Before
    public void signIn() throws Exception {
        standIn = StandIn.signedIn("child@mail.example");
        AppSession.INSTANCE.clearTabs();
        DatabaseManager.getHelper().clearTable(HistoryItem.class);
        StandIn.picasso();
    }

    /**
     * Only tests that called start() own a controller; closing it destroys the activity before the
     * server stops.
     */
    @After
    public void stop() {
        if (controller != null) {
            controller.close();
        }
        standIn.server.stop();
    }

    private void start() throws Exception {
        // setup takes the activity through create, start and resume; idling afterwards lets the
        // work it posted in those steps run.
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebViewFragment tab() {
        // The fragment of the tab the pager shows; the helpers below read its views, so they
        // follow tab switches.
        return ((WebViewPagerAdapter) activity.vpWebViewPager.getAdapter()).getCurrentFragment();
    }

    private WebView web() {
        return tab().getView().findViewById(R.id.vWebView);
    }

    private String loaded() {
        // The last URL handed to loadUrl on the current tab's web view, or null if none was.
        return shadowOf(web()).getLastLoadedUrl();
    }

    private String blockText() {
        return ((TextView) tab().getView().findViewById(R.id.blocked_content)).getText().toString();
    }

    private AutoCompleteTextView bar() {
        return activity.getSupportActionBar().getCustomView().findViewById(R.id.vAutoCompleteTextView);
    }

    /** Types into the URL bar and presses Go; the web view then does the host's part of each page load. */
    private void go(String text) {
        // Completes the client callbacks of the page already in the web view before the new text
        // is submitted, so each go starts from a finished load.
        shadowOf(web()).performSuccessfulPageLoadClientCallbacks();
        bar().setText(text);
        bar().onEditorAction(EditorInfo.IME_ACTION_GO);
    }

    private void goAndLoad(String text, String url) throws InterruptedException {
        go(text);
        // Waits on the URL AppSession records for the current tab rather than on the web view, so
        // the session is up to date when the next step reads it.
        until(() -> url.equals(AppSession.INSTANCE.getTabUrls().get(AppSession.INSTANCE.getCurrentTab())));
    }

    private void back() {
        // One Back press, sent as a key-up event alone with no key-down before it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private BrowserMenu menu() {
        // Clicking the settings item opens the overflow menu, which the activity keeps in its
        // private overflowMenu field, read here by reflection.
        shadowOf(activity).clickMenuItem(R.id.menu_settings);
        return ReflectionHelpers.getField(activity, "overflowMenu");
    }

    private void menuRow(int position) {
        ListView list = menu().getListView();
        // Clicks a row by position with a freshly built row view; the tests use row 1 for a new
        // tab, 2 for the tab switcher, 3 for favorites, 4 for history and 5 for settings, row 0
        // being the button row.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private void menuButton(int id) {
        ListView list = menu().getListView();
        // The icon buttons live in row 0; a new view of that row is built and the button found in
        // it is clicked, so the click reaches the listener the adapter sets when building the row.
        list.getAdapter().getView(0, null, list).findViewById(id).performClick();
    }

    private String nextScreen() {
        // Takes the next started intent off the shadow's queue and throws NullPointerException if
        // there is none, so tests expecting no screen call getNextStartedActivity directly.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent.getComponent().getClassName();
    }

    private static boolean scheduled(Class<?> worker) {
        try {
            // Work is looked up by a tag equal to the worker's class name; get blocks on the
            // query's future, and any exception it throws becomes an AssertionError.
            return !WorkManager.getInstance(RuntimeEnvironment.getApplication()).getWorkInfosByTag(worker.getName()).get().isEmpty();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static FavoriteDao favorites() {
        return (FavoriteDao) DatabaseManager.getHelper().getDao(FavoriteIcon.class);
    }

    private static HistoryRepository history() {
        return (HistoryRepository) DatabaseManager.getHelper().getDao(HistoryItem.class);
    }

    @Test
    public void typedTextIsNormalizedAndAnAllowedUrlLoads() throws Exception {
        start();
        go("kids.example");
        until(() -> "http://kids.example".equals(loaded()));
        assertEquals("kids.example", bar().getText().toString());

        // text without a dot is a safe search
        go("cute cats");
        until(() -> "https://www.google.com/search?q=cute+cats&safe=active".equals(loaded()));
    }

    @Test
    public void blockedUrlShowsTheServersReasonUntilAPageMayLoad() throws Exception {
        // Reason codes: C shows the safety text and T the time-limit text; a REDIRECT rule carries
        // the URL to load instead.
        standIn.server.addRule(standIn.email, "bad.example", "BLOCK", "C");
        standIn.server.addRule(standIn.email, "late.example", "BLOCK", "T");
        standIn.server.addRule(standIn.email, "old.example", "REDIRECT", "http://kids.example/new");
        start();

        go("bad.example");
        until(() -> tab().isBlockedVisible());
        assertEquals(activity.getString(R.string.block_screen_safety), blockText());
        assertEquals(activity.getString(R.string.blocked_title), AppSession.INSTANCE.getTabTitles().get(0));
        // A blocked page is never passed to loadUrl, so the web view still has no last URL.
        assertNull(loaded());

        go("late.example");
        until(() -> activity.getString(R.string.block_screen_time_limit).equals(blockText()));

        go("old.example");
        // A redirect loads its target and hides the block view left by the previous page.
        until(() -> "http://kids.example/new".equals(loaded()));
        assertFalse(tab().isBlockedVisible());
    }

    @Test
    public void withoutAFilterPagesPassAndOfflineShowsTheNoConnectionPage() throws Exception {
        standIn.server.addRule(standIn.email, "kids.example", "BLOCK", "C");
        start();
        // With the session password cleared, the page passes despite the BLOCK rule on its host.
        AppSession.INSTANCE.setSessionPassword(null);
        go("kids.example");
        until(() -> "http://kids.example".equals(loaded()));

        // Offline, the next URL shows the no-connection page and is never loaded, so the last
        // loaded URL stays the previous one.
        StandIn.networkDown();
        go("news.example");
        until(() -> tab().isBlockedVisible());
        assertEquals(activity.getString(R.string.block_screen_no_connection), blockText());
        assertEquals("http://kids.example", loaded());
    }

    @Test
    public void backLeavesTheErrorPageThenGoesBackInTheTabThenHome() throws Exception {
        start();
        goAndLoad("kids.example", "http://kids.example");
        // Built by hand: a main-frame GET with a gesture that fails host lookup, passed straight
        // to the activity's AppWebViewClient.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://kids.example/gone"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() { return android.webkit.WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        ((AppWebViewClient) shadowOf(web()).getWebViewClient()).onReceivedError(web(), request, error);
        assertTrue(tab().isBlockedVisible());
        assertEquals(activity.getString(R.string.network_error_exception), blockText());

        // Each Back press handles one level: the first only hides the error page, showing the
        // favorites grid.
        back();
        assertFalse(tab().isBlockedVisible());
        assertEquals(View.VISIBLE, activity.rvWebViewFavorites.getVisibility());

        shadowOf(web()).pushEntryToHistory("http://kids.example/a");
        shadowOf(web()).pushEntryToHistory("http://kids.example/b");
        // With history in the web view, Back goes back in it once instead of leaving the tab.
        back();
        assertEquals(1, shadowOf(web()).getGoBackInvocations());

        shadowOf(web()).setCanGoBack(false);
        activity.rvWebViewFavorites.setVisibility(View.GONE);
        // With no history left, Back empties the tab: it loads about:blank, clears the tab's URL
        // in AppSession and shows the favorites grid again.
        back();
        assertEquals(View.VISIBLE, activity.rvWebViewFavorites.getVisibility());
        assertEquals("about:blank", loaded());
        assertEquals("", AppSession.INSTANCE.getTabUrls().get(0));
    }

    @Test
    public void urlBarIconStopsALoadingPageAndReloadsALoadedOne() throws Exception {
        start();
        goAndLoad("kids.example", "http://kids.example");
        // An ACTION_UP at the bar's right edge, x = width - 1, lands on the end compound drawable;
        // dispatchTouchEvent returns true when the bar consumes it.
        MotionEvent onIcon = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, bar().getWidth() - 1, 1, 0);
        assertTrue(bar().dispatchTouchEvent(onIcon));
        // After a finished load the icon is refresh, so the touch reloads once.
        assertEquals(1, shadowOf(web()).getReloadInvocations());

        // Starting a new page switches the icon to cancel; a touch then stops the load and
        // restores refresh without a reload, leaving the count at 1.
        shadowOf(web()).getWebViewClient().onPageStarted(web(), "http://kids.example/next", null);
        assertSame(ReflectionHelpers.getField(activity, "cancelIcon"), bar().getCompoundDrawables()[2]);
        assertTrue(bar().dispatchTouchEvent(onIcon));
        assertSame(ReflectionHelpers.getField(activity, "refreshIcon"), bar().getCompoundDrawables()[2]);
        assertEquals(1, shadowOf(web()).getReloadInvocations());
    }

    /**
     * sw600dp selects the wide layout, where the tab strip is visible.
     */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabsAreAddedAndRemovedInTheStrip() throws Exception {
        start();
        assertEquals(View.VISIBLE, activity.pstsWebView.getVisibility());
        // a loaded page names its tab
        goAndLoad("kids.example", "http://kids.example");
        TextView first = (TextView) ((ViewGroup) activity.pstsWebView.getChildAt(0)).getChildAt(0);
        assertEquals("http://kid...", first.getText().toString());
        for (int i = 0; i < 8; i++) {
            tabMenu(R.id.menu_add);
        }
        // After eight adds the session holds eight tab states with the pager on index 7; removing
        // the current tab leaves seven and moves to index 6.
        assertEquals(8, AppSession.INSTANCE.getTabStates().size());
        assertEquals(7, activity.vpWebViewPager.getCurrentItem());
        tabMenu(R.id.menu_remove);
        assertEquals(7, AppSession.INSTANCE.getTabStates().size());
        assertEquals(6, activity.vpWebViewPager.getCurrentItem());
    }

    /** A click on the action bar, then the frame in which the pager ends its scroll to the chosen tab. */
    private void tabMenu(int id) {
        shadowOf(activity).clickMenuItem(id);
        // Advancing the clock a second runs the frames of the pager's scroll to the chosen tab;
        // computeScroll then applies its final position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.vpWebViewPager.computeScroll();
    }

    @Test
    public void tabSwitcherShowsTheEmptyTabOfAFreshStart() throws Exception {
        start();
        // Row 2 starts the tab switcher; that intent is fed to a new WebViewTabsActivity.
        menuRow(2);
        try (ActivityController<WebViewTabsActivity> tabs = Robolectric.buildActivity(WebViewTabsActivity.class, shadowOf(activity).getNextStartedActivity()).setup()) {
            TextView title = tabs.get().findViewById(R.id.tv_tab_title);
            // A fresh start has one tab with no page, shown with the untitled title.
            assertEquals(activity.getString(R.string.browser_untitled_title), title.getText().toString());
        }
    }

    @Test
    public void tabSwitcherClosesAFlungCardAndOpensATappedOne() throws Exception {
        start();
        goAndLoad("kids.example", "http://kids.example");
        // the clock moves on below, and with it the URL bar's web suggestions, from outside hosts: offline they stay out
        StandIn.networkDown();
        // without the tab strip, a new tab restarts the browser on it
        menuRow(1);
        // Row 1 adds a tab and restarts the browser, leaving two tab states.
        assertEquals(WebViewActivity.class.getName(), nextScreen());
        assertEquals(2, AppSession.INSTANCE.getTabStates().size());

        menuRow(2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        try (ActivityController<WebViewTabsActivity> tabs = Robolectric.buildActivity(WebViewTabsActivity.class, intent).setup()) {
            idle();
            View pager = tabs.get().vpWebViewPager;
            // The switcher opens on the new tab, index 1.
            assertEquals(1, tabs.get().vpWebViewPager.getCurrentItem());
            flingUp(pager);
            // The fling closes that tab, leaving only the one with the loaded page.
            assertEquals(1, AppSession.INSTANCE.getTabStates().size());
            assertEquals(Collections.singletonList("http://kids.example"), AppSession.INSTANCE.getTabUrls());

            long t = SystemClock.uptimeMillis();
            // A short tap, down and up at the same point 10 ms apart, opens the tab under it: the
            // browser is started with arg_tab_item 0, and -1 would mean the extra is missing.
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 100, 300, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent open = shadowOf(tabs.get()).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(0, open.getIntExtra("arg_tab_item", -1));
        }
    }

    @Test
    public void tabSwitcherKeepsTheOnlyTabsCardInPlaceWhenFlung() throws Exception {
        start();
        menuRow(2);
        try (ActivityController<WebViewTabsActivity> tabs = Robolectric.buildActivity(WebViewTabsActivity.class, shadowOf(activity).getNextStartedActivity()).setup()) {
            idle();
            View pager = tabs.get().vpWebViewPager;
            flingUp(pager);
            assertEquals(1, AppSession.INSTANCE.getTabStates().size());
            // With one tab the fling removes nothing, and the card's translation is back to zero
            // once the animation ends.
            assertEquals(0f, tabs.get().findViewById(R.id.ll_tab_image).getTranslationY(), 0f);
        }
    }

    /** A finger flings the tab switcher's card up, and the card's animation runs out. */
    private static void flingUp(View pager) {
        long t = SystemClock.uptimeMillis();
        // The finger moves up 500 pixels in 20 ms.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 600, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 400, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void endedSessionStartsOverAndTheMenuOpensTheScreensButNotFavorites() throws Exception {
        // Expired before start, so the session check made while starting fails.
        standIn.server.expireSession(standIn.email);
        start();
        // the server ended the session: it ends here too, and the app starts over, at sign-up
        until(() -> !AppSession.INSTANCE.isLoggedIn());
        assertEquals(OnboardingActivity.class.getName(), nextScreen());
        menuRow(3);
        // With the session gone, the favorites row shows the no-sync toast and the favorite button
        // starts nothing, while history, settings and forward still work.
        assertEquals(activity.getString(R.string.no_sync_exception), ShadowToast.getTextOfLatestToast());
        menuButton(R.id.ib_favorite);
        assertNull(shadowOf(activity).getNextStartedActivity());

        menuRow(4);
        assertEquals(HistoryActivity.class.getName(), nextScreen());
        menuRow(5);
        assertEquals(SettingsActivity.class.getName(), nextScreen());

        shadowOf(web()).pushEntryToHistory("http://kids.example/a");
        shadowOf(web()).pushEntryToHistory("http://kids.example/b");
        // Going back once gives the web view a forward step, so the forward button calls goForward
        // once.
        web().goBack();
        menuButton(R.id.ib_forward);
        assertEquals(1, shadowOf(web()).getGoForwardInvocations());
    }

    @Test
    public void menuSettingsButtonOpensSettings() throws Exception {
        start();
        menuButton(R.id.ib_settings);
        assertEquals(SettingsActivity.class.getName(), nextScreen());
    }

    @Test
    public void menuRowsKeepTheirKindWhenTheListScrolls() throws Exception {
        start();
        // A separate ListView sharing the menu's adapter, sized 400 by 100 so only a few rows show
        // at a time and views get recycled while scrolling.
        ListView list = new ListView(activity);
        list.setAdapter(menu().getListView().getAdapter());
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 100);
        // the rows scroll by in small steps, as under a finger, to the last one and back: only row 0 is the button row
        for (int step : new int[]{50, 50, 50, 50, -50, -50, -50, -50}) {
            list.scrollListBy(step);
            for (int c = 0; c < list.getChildCount(); c++) {
                // A null item marks the button row: that row must contain the settings button and
                // every other row must not, whatever recycled view it was built from.
                boolean buttons = list.getAdapter().getItem(list.getFirstVisiblePosition() + c) == null;
                assertEquals(buttons, list.getChildAt(c).findViewById(R.id.ib_settings) != null);
            }
        }
        // Scrolling 200 down and 200 up returns to the top.
        assertEquals(0, list.getFirstVisiblePosition());
    }

    @Test
    public void favoriteToggleOpensAddFavoriteOrDeletesOnBothSides() throws Exception {
        start();
        // Waits until favorites sync is on before using the favorites row and toggle.
        until(AppSession.INSTANCE::isFavoritesSyncEnabled);
        menuRow(3);
        assertEquals(FavoritesActivity.class.getName(), nextScreen());

        goAndLoad("kids.example", "http://kids.example");
        menuButton(R.id.ib_favorite);
        Intent add = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFavoriteActivity.class.getName(), add.getComponent().getClassName());
        // The toggle passes the loaded page's URL and one of the favorite icon names.
        assertEquals("http://kids.example", add.getStringExtra("arg_url"));
        assertTrue(add.getStringExtra("arg_icon_url").startsWith("ic_favorites_icon"));

        // the add-favorite screen the toggle started: the server creates it, it is kept here, the screen answers OK
        FavoritesActivityTest.add(standIn, add);
        // The add screen's OK result is delivered back to the browser, as it would be after that
        // screen finished.
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, null);

        // Now the toggle deletes instead: the local row goes at once and the server's copy later,
        // hence the poll.
        menuButton(R.id.ib_favorite);
        assertNull(favorites().findByUrl("http://kids.example"));
        until(() -> standIn.server.child(standIn.email).favorites.isEmpty());

        // Back empties the tab: the star has no page to offer
        shadowOf(web()).setCanGoBack(false);
        back();
        menuButton(R.id.ib_favorite);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void suggestionsComeFromHistory() throws Exception {
        // the two web suggestion services are outside hosts: offline they are left out
        StandIn.networkDown();
        // One visit and one search in history, the search with an early date.
        history().create(new HistoryItem("Kids", "http://kids.example/", new Date()));
        history().create(new HistoryItem("Search", "https://www.google.com/search?q=kids+games&safe=active", new Date(1000)));
        start();
        android.widget.Filter filter = ((android.widget.Filterable) bar().getAdapter()).getFilter();
        filter.filter("kids");
        // Both history entries match kids; row 0 carries the history provider label, and the
        // search entry converts to its query words rather than its URL.
        until(() -> bar().getAdapter().getCount() == 2);
        View row = bar().getAdapter().getView(0, null, activity.vpWebViewPager);
        assertEquals(activity.getString(R.string.menu_action_history), ((TextView) row.findViewById(R.id.tv_provider)).getText());
        assertEquals("kids games", filter.convertResultToString(bar().getAdapter().getItem(1)));
    }

    @Test
    public void aQueryWithNoSuggestionsClearsThePreviousOnes() throws Exception {
        StandIn.networkDown();
        history().create(new HistoryItem("Kids", "http://kids.example/", new Date()));
        start();
        android.widget.Filter filter = ((android.widget.Filterable) bar().getAdapter()).getFilter();
        filter.filter("kids");
        until(() -> bar().getAdapter().getCount() == 1);
        // The new query matches nothing, and the earlier rows must be cleared rather than kept.
        filter.filter("zebra");
        until(() -> bar().getAdapter().getCount() == 0);
    }

    @Test
    public void loadedPageIsRecordedInHistoryAndLoggedToTheServer() throws Exception {
        start();
        goAndLoad("kids.example", "http://kids.example");
        // Only one visit exists at this point, so the first row is this load.
        HistoryItem visit = history().queryForAll().get(0);
        assertEquals("http://kids.example", visit.getUrl());
        // The row's date field is private and read by reflection, as the time of the first visit.
        Date first = ReflectionHelpers.getField(visit, "date");
        // Logging to the server is asynchronous, hence the wait.
        until(() -> !standIn.server.child(standIn.email).urlLogs.isEmpty());
        assertEquals("http://kids.example", standIn.server.child(standIn.email).urlLogs.get(0).url);

        // the same page again the same day (another one loaded in between): still one row for it, its time not gone back
        goAndLoad("news.example", "http://news.example");
        goAndLoad("kids.example", "http://kids.example");
        List<HistoryItem> visits = history().queryForEq("url", "http://kids.example");
        assertEquals(1, visits.size());
        assertFalse(ReflectionHelpers.<Date>getField(visits.get(0), "date").before(first));
    }

    @Test
    public void favoritesGridShowsOnAnEmptyTabAndOpensATappedFavorite() throws Exception {
        // A favorite in the local table fills the grid shown on the empty first tab.
        favorites().create(new FavoriteIcon(7L, "Kids", "http://kids.example/", "ic_favorites_icon"));
        start();
        assertEquals(View.VISIBLE, activity.rvWebViewFavorites.getVisibility());
        // Completes the blank tab's page callbacks before the tap, as go does.
        shadowOf(web()).performSuccessfulPageLoadClientCallbacks();
        activity.rvWebViewFavorites.getChildAt(0).performClick();
        until(() -> "http://kids.example/".equals(loaded()));
        // Once the tapped favorite loads, the grid is hidden.
        assertEquals(View.GONE, activity.rvWebViewFavorites.getVisibility());
    }

    @Test
    public void authorizedStartSchedulesTheSyncWorkersAndNoFilterRestartsTheApp() throws Exception {
        start();
        // Both sync workers are enqueued after an authorized start; FavoritesWork is waited for,
        // and DomainsWhiteListWork is then checked.
        until(() -> scheduled(FavoritesWork.class));
        assertTrue(scheduled(DomainsWhiteListWork.class));

        controller.stop();
        // Stopping, clearing the password and starting again makes the activity send the user to
        // onboarding on start.
        AppSession.INSTANCE.setSessionPassword(null);
        controller.start();
        assertEquals(OnboardingActivity.class.getName(), nextScreen());
    }
}
