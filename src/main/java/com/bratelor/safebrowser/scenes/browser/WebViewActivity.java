/*
 * Runs a tabbed browser screen. Each tab's saved web state, URL, title and snapshot live in four
 * parallel AppSession lists indexed by tab position, and the pager adapter's fragments render
 * them. User input from the URL bar, favorites grid, overflow menu and back key goes through
 * navigate() to the current fragment. Each request the fragment reports is posted on the EventBus,
 * and the ProfileUrl answer arriving in onUrlFiltered blocks, redirects or passes the navigation.
 * Fragment callbacks then save the tab state, record history and refresh the favorite flag.
 * onCreate must build the URL bar, then handle the intent, then set up the pagers and finally the
 * listeners, because each step uses views or session state the step before prepared.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebBackForwardList;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Data;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.database.DatabaseHelper;
import com.bratelor.safebrowser.scenes.settings.SettingsActivity;
import com.bratelor.safebrowser.utils.workmanager.DomainsWhiteListWork;
import com.bratelor.safebrowser.utils.workmanager.FavoritesWork;
import com.bratelor.safebrowser.utils.workmanager.GenericWorkerExt;
import com.bratelor.safebrowser.utils.workmanager.UrlTitleCreateWork;

import app.browser.ui.FavoritesGridAdapter;
import app.browser.ui.SearchSuggestionAdapter;
import app.browser.ui.WebViewPagerAdapter;
import eventbus.EventSubscribe;
import auth.AuthorizationEvent;
import app.ui.BaseActivity;
import dao.FavoriteDao;
import dao.HistoryRepository;
import db.DatabaseManager;
import decorations.DrawableDividerDecoration;
import models.FavoriteIcon;
import models.HistoryItem;
import bus.EventBus;
import app.browser.BrowserHelper;
import app.browser.FavoritesHelper;
import app.list.items.LongIdItem;
import app.list.items.ProfileUrlItem;
import app.list.items.QuadStringItem;
import listeners.MenuListener;
import callbacks.WebViewCallback;
import app.ui.FragmentNavigator;
import app.menu.BrowserMenu;
import app.push.ItemClickCallback;
import session.AppSession;
import events.FavoritesEventData;
import util.UrlUtils;
import app.util.AndroidUtils;
import app.util.FormatUtils;
import app.util.LogHelper;
import app.util.ResourceUtils;

import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;
import net.bratelor.api.locker.models.ProfileUrl;

/**
 * Browser activity
 */
public class WebViewActivity extends BaseActivity implements WebViewCallback, ItemClickCallback
{
    /**
     * Browser toolbar
     */
    @BindView(R.id.rl_web_view_toolbar)
    RelativeLayout rlWebViewToolbar;

    /**
     * Content holder
     */
    @BindView(R.id.fl_web_view_holder)
    FrameLayout flWebViewHolder;

    /**
     * Tab strip
     */
    @BindView(R.id.psts_web_view)
    PagerSlidingTabStrip pstsWebView;

    /**
     * Pager
     */
    @BindView(R.id.vp_web_view_pager)
    ViewPager vpWebViewPager;

    /**
     * Favorites layout
     */
    @BindView(R.id.rv_web_view_favorites)
    RecyclerView rvWebViewFavorites;

    /**
     * Toolbar
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Pager adapter
     */
    private WebViewPagerAdapter pagerAdapter;

    /**
     * Favorites adapter
     */
    private FavoritesGridAdapter favoritesAdapter;

    /**
     * URL input
     */
    private AutoCompleteTextView urlInput;

    /**
     * Overflow  menu
     */
    private BrowserMenu overflowMenu;

    /**
     * Cancel icon
     */
    private Drawable cancelIcon;

    /**
     * Refresh icon
     */
    private Drawable refreshIcon;

    /**
     * Currently loaded URL
     */
    private String currentUrl;

    /**
     * Currently typed URL
     */
    private String typedUrl;

    /**
     * Flag if toolbar is hidden
     */
    private boolean toolbarHidden;

    /**
     * Flag if current URL is favorite
     */
    private boolean isFavorite;

    /**
     * Flag if a URL waits to be loaded in the current tab
     */
    private boolean urlPending;

    /**
     * Flag if we navigating back
     */
    private boolean navigatingBack;

    /**
     * Flag if a page is loading.
     */
    private boolean pageLoading;

    /**
     * Key events listener
     */
    TextView.OnEditorActionListener editorListener = this::onUrlEditorAction;

    /**
     * Overflow menu callback
     */
    MenuListener menuListener = new MenuListener()
    {
        // Delegates to addTab, which does nothing once eight tabs exist.
        @Override
        public void onNewTab()
        {
            addTab();
        }

        // Toggles the current page between favorite and not. Removing deletes the stored
        // FavoriteIcon and posts its id. Adding opens AddFavoriteActivity, and the flag only turns
        // on when that screen returns RESULT_OK for request 3003. Nothing happens without a
        // database helper, with an empty URL, or while a reason page covers the content.
        @Override
        public void onToggleFavorite()
        {
            // check for available database
            final DatabaseHelper helper = DatabaseManager.getHelper();
            if (helper != null)
            {
                // get DAO objects
                final FavoriteDao favoriteDao = (FavoriteDao) helper.getDao(FavoriteIcon.class);

                // get url & title
                String url = pagerAdapter.getCurrentFragment().getUrl();
                // A blocked or reason page replaces the real content, so its URL is not offered as
                // a favorite.
                boolean blockedShown = pagerAdapter.getCurrentFragment().isBlockedVisible();

                if (!TextUtils.isEmpty(url) && !blockedShown)
                {
                    try
                    {
                        // The lookup runs before the branch. In the remove branch a null result
                        // skips the delete, so the flag stays as it is.
                        FavoriteIcon favoriteIcon = favoriteDao.findByUrl(url);

                        // isFavorite is the activity field kept by setFavoriteState, not a fresh
                        // database check. It can only be as current as the last
                        // updateFavoriteState call.
                        if (isFavorite)
                        {
                            if (favoriteIcon != null)
                            {
                                // remove from database
                                favoriteDao.delete(favoriteIcon);

                                // update state
                                setFavoriteState(!isFavorite);

                                // notify change
                                EventBus.getInstance().post(new LongIdItem(favoriteIcon.getId()));
                            }
                        }
                        else
                        {
                            String title = pagerAdapter.getCurrentFragment().getPageTitle();
                            // new URL throws MalformedURLException for text without a known
                            // protocol. The catch below then logs it and the add screen is not
                            // opened.
                            URL urlObj = new URL(url);
                            String icoUrl = FavoritesHelper.resolveIconPath(urlObj.getProtocol() + "://" + urlObj.getHost(), pagerAdapter.getCurrentFragment().getPageHead());

                            // start activity
                            Intent intent = new Intent(WebViewActivity.this, AddFavoriteActivity.class);
                            intent.putExtra("arg_title", title);
                            intent.putExtra("arg_url", url);
                            // These extras carry the page title, the full URL and the resolved
                            // icon address to the add screen.
                            intent.putExtra("arg_icon_url", icoUrl);

                            // request data
                            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WebViewActivity.this);
                            // Request code 3003 is matched in onActivityResult, which sets the
                            // favorite flag on success.
                            ActivityCompat.startActivityForResult(WebViewActivity.this, intent, 3003, compat.toBundle());
                        }
                    }
                    catch (SQLException | MalformedURLException e)
                    {
                        // Both database and URL errors are only logged. The favorite flag and menu
                        // state stay unchanged.
                        LogHelper.logError("WebViewActivity", "WebView", e);
                    }
                }
            }
        }

        @Override
        public void onOpenStore()
        {
            AndroidUtils.openAppInStore(WebViewActivity.this);
        }

        @Override
        public void onSettings()
        {
            Intent intent = new Intent(WebViewActivity.this, SettingsActivity.class);
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WebViewActivity.this);
            ContextCompat.startActivity(WebViewActivity.this, intent, compat.toBundle());
        }

        @Override
        public void onRefreshFilter()
        {
            // The fragment decides whether a refresh is possible. Only then is it prepared and the
            // category reason page hidden.
            if (pagerAdapter.getCurrentFragment().canRefresh())
            {
                pagerAdapter.getCurrentFragment().prepareRefresh();
                showCategoryReason(false);
            }
        }

        @Override
        public void onTabs()
        {
            // openTabSwitcher stores the current tab's snapshot before the switcher starts, so the
            // switcher sees an up-to-date picture.
            openTabSwitcher();
        }

        @Override
        public void onFavorites()
        {
            Intent intent = new Intent(WebViewActivity.this, FavoritesActivity.class);
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WebViewActivity.this);
            // With RESULT_OK, request 3002 loads the returned "arg_url". Any other result re-reads
            // the current page's favorite state and the grid from the database.
            ActivityCompat.startActivityForResult(WebViewActivity.this, intent, 3002, compat.toBundle());
        }

        @Override
        public void onHistory()
        {
            Intent intent = new Intent(WebViewActivity.this, HistoryActivity.class);
            ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WebViewActivity.this);
            // Request 3001 loads the "arg_url" returned by the history screen on RESULT_OK.
            ActivityCompat.startActivityForResult(WebViewActivity.this, intent, 3001, compat.toBundle());
        }

        @Override
        public void onForward()
        {
            pagerAdapter.getCurrentFragment().goForward();
        }
    };

    /**
     * Save record to history.
     */
    private void recordVisit(String title, String url)
    {
        // check for available database
        final DatabaseHelper helper = DatabaseManager.getHelper();
        // Keeps at most one history row per URL per calendar day. A repeat visit moves that row's
        // date to now instead of inserting another row. Without a database helper nothing is
        // recorded.
        if (helper != null)
        {
            // get DAO objects
            final HistoryRepository historyRepository = (HistoryRepository) helper.getDao(HistoryItem.class);

            try
            {
                // Builds midnight of today as the lookup key. For example, 14:35:12.250 becomes
                // 00:00:00.000 of the same day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(Calendar.getInstance().getTime());
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                // findByUrlAndDate matches against that day start, so visits on earlier days never
                // match and get a new row.
                HistoryItem historyItem = historyRepository.findByUrlAndDate(url, calendar.getTime());
                if (historyItem == null)
                    historyRepository.create(new HistoryItem(title, url, Calendar.getInstance().getTime()));
                else
                {
                    // Re-stamping with the current time keeps the row for today and moves it to
                    // the latest visit time.
                    historyItem.setDate(Calendar.getInstance().getTime());
                    historyRepository.update(historyItem);
                }
            }
            catch (SQLException e)
            {
                // A failed insert or update is logged and the visit is dropped. Page loading is
                // not affected.
                LogHelper.logError("WebViewActivity", "SQL error", e);
            }
        }
    }

    /**
     * Add new tab.
     */
    private void addTab()
    {
        // The limit of eight matches the enabled rule for the add menu item in
        // onPrepareOptionsMenu.
        if (AppSession.INSTANCE.getTabStates().size() < 8)
        {
            // create tab
            int index = AppSession.INSTANCE.getTabStates().size();

            // release tab
            releaseTab(index);

            // add record
            AppSession.INSTANCE.getTabStates().add(new Bundle());
            // The four session lists are appended in step. Every other method indexes them by the
            // same tab position, so their lengths must stay equal.
            AppSession.INSTANCE.getTabUrls().add("");
            AppSession.INSTANCE.getTabTitles().add(getString(R.string.browser_untitled_title));
            AppSession.INSTANCE.getTabSnapshots().add(null);

            // update state
            AppSession.INSTANCE.setCurrentTab(index);

            // notify adapter
            pagerAdapter.notifyDataSetChanged();
            pstsWebView.notifyDataSetChanged();

            // Tablets show the tab strip, so the pager just moves to the new page and the menu's
            // enabled states are re-evaluated. Phones restart this activity in a cleared task, and
            // onCreate then opens the current tab from AppSession.
            if (BrowserHelper.isTablet(this))
            {
                // update adapter
                vpWebViewPager.setCurrentItem(index);
                invalidateOptionsMenu();
            }
            else
            {
                // re-launch activity
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                // NEW_TASK with CLEAR_TASK removes the running instance, so only the relaunched
                // screen for the new current tab remains.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Mark tab position as pending in the adapter.
     */
    public void releaseTab(int index)
    {
        // Only sets the adapter's pending position. addTab and removeTab call it before changing
        // the lists and notifying the adapter.
        pagerAdapter.setPendingPosition(index);
    }

    /**
     * Sets the favorite flag and menu item for the given URL and reloads the favorites grid from a
     * fresh cursor. A null URL, or a failed lookup, counts as not favorite. Without a database
     * helper both the flag and the grid are left unchanged.
     */
    private void updateFavoriteState(String url)
    {
        // check for available database
        final DatabaseHelper helper = DatabaseManager.getHelper();
        if (helper != null)
        {
            // get DAO objects
            final FavoriteDao favoriteDao = (FavoriteDao) helper.getDao(FavoriteIcon.class);

            // get state
            boolean isFavorite = false;
            if (url != null)
            {
                try
                {
                    FavoriteIcon favoriteIcon = favoriteDao.findByUrl(url);
                    isFavorite = favoriteIcon != null;
                }
                catch (SQLException e)
                {
                    LogHelper.logError("WebViewActivity", "WebView", e);
                }
            }

            // update state
            setFavoriteState(isFavorite);

            // notify favorites data has changed
            Cursor cursor = favoriteDao.queryCursor(helper.getWritableDatabase());
            // swapCursor hands back the cursor the adapter used before. It is closed here because
            // nothing else keeps it.
            Cursor old = favoritesAdapter.swapCursor(cursor);
            if (!old.isClosed())
                old.close();
        }
    }

    private String toReadableUrl(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            try
            {
                String host = (new URL(url)).toURI().getHost();
                if (host == null)
                    return url;

                if (host.startsWith("www."))
                    host = host.substring(4);

                // The "m." check needs the dot, so a host like "mail.example.com" keeps its name.
                // The escaped alternative is the Cyrillic letter em followed by a dot, and it is
                // cut the same way.
                if (host.startsWith("m."))
                    host = host.substring(2);
                else if (host.startsWith("\u043C."))
                    host = host.substring(2);

                return host;
            }
            catch (URISyntaxException | MalformedURLException e)
            {
                // On parse errors the method falls through to the final return, so the bar shows
                // the raw text instead.
                LogHelper.logError("WebViewActivity", "Human readable URL error", e);
            }
        }

        return url;
    }

    /**
     * Hides the soft keyboard for whatever view holds focus. It also takes focus off the current
     * page's web view so the keyboard does not reopen from it.
     */
    private void hideKeyboard()
    {
        // hide keyboard
        View view = this.getCurrentFocus();
        if (view != null)
        {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // The adapter may not have a current fragment yet, for example during early pager setup,
        // hence the null check.
        if (pagerAdapter.getCurrentFragment() != null)
            pagerAdapter.getCurrentFragment().clearWebViewFocus();
    }

    /**
     * Wires the pager and the URL bar. The pager callbacks keep the favorites grid, favorite flag
     * and URL bar in line with the tab being shown. The URL bar gets its editor, suggestion and
     * touch handlers.
     */
    private void setupListeners()
    {
        // tab strip listener
        pstsWebView.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Runs on every scroll frame, so each frame also re-queries the favorite state and
                // re-swaps the grid cursor for that position.
                hideKeyboard();

                String url = AppSession.INSTANCE.getTabUrls().get(position);
                // An empty or null tab URL marks a blank tab, which shows the favorites grid
                // instead of a page.
                if (url != null && !url.isEmpty())
                    setFavoritesVisible(false);
                else
                    setFavoritesVisible(true);

                // update state
                updateFavoriteState(url);

                // update URL
                showUrl(url);
            }

            @Override
            public void onPageSelected(int position)
            {
                // update state
                AppSession.INSTANCE.setCurrentTab(position);

                // Same view logic as while scrolling, but the selection is also stored as the
                // current tab and the fragment restores that tab's saved web state.
                String url = AppSession.INSTANCE.getTabUrls().get(position);
                if (url != null && !url.isEmpty())
                    setFavoritesVisible(false);
                else
                    setFavoritesVisible(true);

                // update state
                updateFavoriteState(url);

                // update URL
                showUrl(url);

                // get fragment
                pagerAdapter.getCurrentFragment().restoreWebState(AppSession.INSTANCE.getTabStates().get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // listen for key events
        urlInput.setOnEditorActionListener(editorListener);
        // suggestion click events
        urlInput.setOnItemClickListener(this::onSuggestionClick);
        // touch events
        urlInput.setOnTouchListener(this::onUrlTouch);
    }

    /**
     * Applies a launch or new intent to the session. "arg_tab_item" chooses the tab, and a missing
     * or negative value keeps the current one. A data URI replaces that tab's URL and is flagged
     * pending for the fragment, which reads the flag through isUrlPending.
     */
    private void handleIntent(Intent intent)
    {
        if (intent != null)
        {
            // intent data
            int position = intent.getIntExtra("arg_tab_item", -1);
            // The default of -1 is what selects this fallback when the extra is absent.
            if (position < 0)
                position = AppSession.INSTANCE.getCurrentTab();

            // update active tab
            AppSession.INSTANCE.setCurrentTab(position);

            if (intent.getData() != null)
            {
                String url = intent.getData().toString();

                // set url
                AppSession.INSTANCE.getTabUrls().set(position, url);

                // mark the URL as pending
                setUrlPending(true);
            }

            // notify favorites data has changed
            if (favoritesAdapter != null)
                favoritesAdapter.notifyDataSetChanged();
            else
            {
                // check for available database
                final DatabaseHelper helper = DatabaseManager.getHelper();
                if (helper != null)
                {
                    // get DAO objects
                    final FavoriteDao favoriteDao = (FavoriteDao) helper.getDao(FavoriteIcon.class);

                    // reload favorites adapter
                    Cursor cursor = favoriteDao.queryCursor(helper.getWritableDatabase());
                    favoritesAdapter = new FavoritesGridAdapter(this, cursor, this);
                    rvWebViewFavorites.setAdapter(favoritesAdapter);
                }
            }
        }

    }

    /**
     * Puts an inflated autocomplete field into the action bar as its custom view. It also creates
     * the overflow menu and prepares the two icons the URL field swaps between. It must run before
     * setupPagers and setupListeners, which use urlInput and the icons.
     */
    private void setupUrlBar()
    {
        View customTitle = getLayoutInflater().inflate(R.layout.view_auto_complete_text_view, null);
        // get component
        urlInput = customTitle.findViewById(R.id.vAutoCompleteTextView);

        // setup as custom view
        getSupportActionBar().setCustomView(customTitle, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,  ActionBar.LayoutParams.WRAP_CONTENT));

        // hide tabs if required
        if (BrowserHelper.isTablet(this))
            pstsWebView.setVisibility(View.VISIBLE);
        else
            pstsWebView.setVisibility(View.GONE);

        // setup overflow menu
        overflowMenu = new BrowserMenu(this);
        overflowMenu.setListener(menuListener);

        // setup cancel icon
        cancelIcon = getResources().getDrawable(R.drawable.ic_action_cancel);
        // setCompoundDrawables draws a drawable with the bounds it already has, so both icons need
        // explicit 24dp square bounds here.
        cancelIcon.setBounds(0, 0, ResourceUtils.dpToPx(this, 24), ResourceUtils.dpToPx(this, 24));

        // setup refresh icon
        refreshIcon = getResources().getDrawable(R.drawable.ic_action_refresh);
        refreshIcon.setBounds(0, 0, ResourceUtils.dpToPx(this, 24), ResourceUtils.dpToPx(this, 24));
    }

    /**
     * Shows the current tab's URL and builds the pager over the session tab-state list. It also
     * sets up the four-column favorites grid and sizes the content padding once the toolbar has
     * been measured. It depends on handleIntent having already chosen the current tab.
     */
    private void setupPagers()
    {
        // restore last displayed item
        int position = AppSession.INSTANCE.getCurrentTab();

        // show current URL
        currentUrl = AppSession.INSTANCE.getTabUrls().get(position);
        showUrl(currentUrl);

        // setup adapter
        urlInput.setAdapter(new SearchSuggestionAdapter(this));

        // set refresh icon
        urlInput.setCompoundDrawables(null, null, refreshIcon, null);

        // setup pager
        pagerAdapter = new WebViewPagerAdapter(this, getSupportFragmentManager(), AppSession.INSTANCE.getTabStates(), getString(R.string.browser_untitled_title));
        // The adapter is set before the tab strip is bound and before the saved position is
        // selected. setCurrentItem only works once an adapter supplies pages.
        vpWebViewPager.setAdapter(pagerAdapter);
        pstsWebView.setViewPager(vpWebViewPager);
        vpWebViewPager.setCurrentItem(position);

        // setup RecyclerView
        rvWebViewFavorites.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        rvWebViewFavorites.setLayoutManager(layoutManager);

        // add decoration
        final Drawable divider = getResources().getDrawable(R.drawable.divider_favorites);
        DrawableDividerDecoration itemDecoration = new DrawableDividerDecoration(divider);
        rvWebViewFavorites.addItemDecoration(itemDecoration);

        // get notified when toolbar size changes
        rlWebViewToolbar.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener()
        {
            // Removes itself on the first pass, so it runs once. At that point the toolbar has its
            // measured height, which showToolbar uses as the top padding of the content.
            @Override
            public boolean onPreDraw()
            {
                rlWebViewToolbar.getViewTreeObserver().removeOnPreDrawListener(this);
                showToolbar();
                return true;
            }
        });
    }

    /**
     * The grid's visibility doubles as the "blank tab" state. The page callbacks skip saving and
     * recording while it is visible.
     */
    private boolean isFavoritesVisible()
    {
        return rvWebViewFavorites.getVisibility() == View.VISIBLE;
    }

    /**
     * AutoCompleteTextView puts the chosen suggestion into the field before calling this, so
     * loading the field's text loads the suggestion.
     */
    private void onSuggestionClick(AdapterView<?> adapterView, View view, int position, long id)
    {
        loadUrl(urlInput.getText().toString());
    }

    /**
     * Url input touch event
     * @param event Event
     */
    private boolean onUrlTouch(View view, MotionEvent event)
    {
        // update content depending on state
        if (event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // On touch down the field switches from the short host to the full text: the typed
            // text first, otherwise the full current URL.
            if (!TextUtils.isEmpty(typedUrl))
                urlInput.setText(typedUrl);
            else if (!TextUtils.isEmpty(currentUrl))
                urlInput.setText(currentUrl);
        }
        else if (event.getAction() == MotionEvent.ACTION_UP)
            if ((urlInput.getCompoundDrawables()[2] != null))
            {
                // Hit-tests the right-hand icon. With width 1080, right padding 16 and an icon 72
                // wide, any x above 992 counts. The cancel icon's width is used for both icons,
                // since they share the same bounds.
                boolean isCancelIconClicked = (event.getX() > urlInput.getWidth() - urlInput.getPaddingRight() - cancelIcon.getIntrinsicWidth());
                if (isCancelIconClicked)
                {
                    onUrlIconClick();
                    // Consuming the up event keeps a tap on the icon from also placing the cursor.
                    return true;
                }
            }
        // Other touches fall through to normal text editing.
        return false;
    }

    private boolean onUrlEditorAction(final TextView view, int actionId, KeyEvent event)
    {
        // The && binds before ||: a hardware key press (ACTION_DOWN) loads, and so does the IME Go
        // action, which arrives with a null event. Returning true consumes the action.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN || (event == null && actionId == EditorInfo.IME_ACTION_GO))
        {
            loadUrl(view.getText().toString());
            return true;
        }
        return false;
    }

    private void showOverflowMenu()
    {
        // Anchors the popup to the settings menu item's view, shifted up by that view's measured
        // height so it opens over the item. The view is null until the menu has been laid out, and
        // then nothing is changed.
        View menu = findViewById(R.id.menu_settings);
        if (menu != null)
        {
            overflowMenu.setVerticalOffset(-menu.getMeasuredHeight());
            overflowMenu.setAnchorView(menu);
        }
    }

    /**
     * Navigate to a new URL.
     *
     * @param typed Typed URL
     */
    private void loadUrl(String typed)
    {
        // User-started navigation always passes filtered as false.
        navigate(typed, false);
    }

    /**
     * Navigate to a new URL.
     *
     * @param typed     Typed URL
     * @param filtered Whether the URL comes from the filter's answer
     */
    private void navigate(String typed, boolean filtered)
    {
        // Empty input clears both URL fields and loads nothing. Otherwise the URL bar is updated
        // and the current fragment loads the normalized URL. With no network connection the
        // no-internet reason is shown instead of loading.
        hideKeyboard();

        if (TextUtils.isEmpty(typed))
        {
            currentUrl = null;
            typedUrl = null;
        }
        else
        {
            // A valid URL clears the typed text so the bar shows the readable host. A
            // navigation from the filter keeps it. Text that is not a URL is kept as typed.
            if (UrlUtils.isWebUrl(typed))
            {
                // reset typed URL unless the filter sent it
                if (!filtered)
                    typedUrl = null;
            }
            else
            {
                // keep what the user typed
                typedUrl = typed;
            }

            // normalize URL
            currentUrl = UrlUtils.normalizeUrl(typed, true);

            // update URL bar
            showUrl(currentUrl);

            if (!AndroidUtils.isNetworkConnected(this))
            {
                // show error
               showReason(true, ProfileUrl.ReasonType.REASON_NO_INTERNET);
            }
            else
            {
                // update pager content
                updateProgress(5);
                pagerAdapter.getCurrentFragment().loadUrl(currentUrl, filtered);
            }
        }
    }

    private void openTabSwitcher()
    {
        int position = AppSession.INSTANCE.getCurrentTab();

        // A tab showing a reason page gets no snapshot, so the switcher does not show the reason
        // page as the tab's picture.
        if (pagerAdapter.getCurrentFragment().isBlockedVisible())
            AppSession.INSTANCE.getTabSnapshots().set(position, null); // remove
        else
            AppSession.INSTANCE.getTabSnapshots().set(position, pagerAdapter.getCurrentFragment().captureBitmap());

        Intent intent = new Intent(WebViewActivity.this, WebViewTabsActivity.class);
        ActivityOptionsCompat compat = ActivityOptionsCompat.makeSceneTransitionAnimation(WebViewActivity.this);
        ContextCompat.startActivity(WebViewActivity.this, intent, compat.toBundle());
    }

    /**
     * Called when refresh button clicked.
     */
    private void onUrlIconClick()
    {
        // The icon slot shows the cancel icon while loading and the refresh icon otherwise (see
        // onPageStarted and onPageFinished). pageLoading therefore decides whether a tap stops the
        // load or reloads.
        if(pageLoading)
            clearPage();
        else
            refreshPage();
    }

    /**
     * Refresh current page.
     */
    private void refreshPage()
    {
        // A reason page is not reloaded. The filter refresh path in the overflow menu handles that
        // case instead.
        if (!pagerAdapter.getCurrentFragment().isBlockedVisible())
            pagerAdapter.getCurrentFragment().reloadPage();
    }

    /**
     * Remove tab from activity.
     */
    private void removeTab()
    {
        // Always keeps at least one tab, matching the remove item's enabled rule in
        // onPrepareOptionsMenu.
        if (AppSession.INSTANCE.getTabStates().size() > 1)
        {
            // release current tab
            int currentItem = vpWebViewPager.getCurrentItem();
            int index;
            // Removing the last tab selects the one before it. For example, with 3 tabs and
            // current 2, index is 1. Otherwise the same index is kept, which after the removal
            // points at the following tab, so that position is marked pending to be rebuilt.
            if ((AppSession.INSTANCE.getTabStates().size() - 1) == currentItem)
                index = currentItem - 1;
            else
            {
                releaseTab(currentItem);
                index = currentItem;
            }

            // remove current record
            if (currentItem < AppSession.INSTANCE.getTabStates().size())
            {
                // All four session lists drop the same position so they stay aligned.
                AppSession.INSTANCE.getTabStates().remove(currentItem);
                AppSession.INSTANCE.getTabTitles().remove(currentItem);
                AppSession.INSTANCE.getTabUrls().remove(currentItem);
                AppSession.INSTANCE.getTabSnapshots().remove(currentItem);
            }

            // update active tab
            AppSession.INSTANCE.setCurrentTab(index);

            // notify adapter
            pagerAdapter.notifyDataSetChanged();
            pstsWebView.notifyDataSetChanged();

            // As in addTab, tablets update in place and phones relaunch the activity so it opens
            // the new current tab.
            if (BrowserHelper.isTablet(this))
            {
                // update adapter
                vpWebViewPager.setCurrentItem(index);
                invalidateOptionsMenu();
            }
            else
            {
                // re-launch activity
                Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }
    }

    /**
     * Callback for page stop.
     * @param normalComplete Normal complete
     * @param url Loaded URL
     */
    private void onPageFinished(boolean normalComplete, String url)
    {
        // Set flag page is not loading.
        pageLoading = false;
        // The refresh icon is only restored when the field is not focused. While the user edits,
        // the field's current state is left alone.
        if (!urlInput.hasFocus())
            // set refresh icon
            urlInput.setCompoundDrawables(null, null, refreshIcon, null);

        // dismiss AutoComplete drop down
        urlInput.dismissDropDown();

        // Only a normal finish shows the URL, which stays blank while a reason page is visible,
        // and refreshes the tab titles in the pager and strip. markPageLoaded is told about every
        // finish.
        if (normalComplete)
        {
            // show URL
            showUrl(!pagerAdapter.getCurrentFragment().isBlockedVisible() ? url : null);

            // update content
            pagerAdapter.notifyDataSetChanged();
            pstsWebView.notifyDataSetChanged();
        }

        pagerAdapter.getCurrentFragment().markPageLoaded(normalComplete, url);
    }

    /**
     * Callback for page start.
     *
     * @param url Current URL
     */
    private void onPageStarted(String url)
    {
        // Set flag page is loading.
        pageLoading = true;
        // Showing the toolbar and hiding the grid put the screen into page mode. The favorite flag
        // stays false until updateFavoriteState runs after the load.
        showToolbar();

        // hide favorites while loading
        setFavoritesVisible(false);

        // reset favorite state
        setFavoriteState(false);

        // While loading, the right-hand icon becomes the cancel icon, which onUrlIconClick turns
        // into a stop.
        if (!urlInput.hasFocus())
            // set clear icon
            urlInput.setCompoundDrawables(null, null, cancelIcon, null);

        // dismiss AutoComplete drop down
        urlInput.dismissDropDown();

        // signal
        pagerAdapter.getCurrentFragment().onPageStarted(url);
    }

    /**
     * Show category reason on the current page.
     */
    private void showCategoryReason(boolean show)
    {
        // Shows or hides the category reason page through showReason.
        showReason(show, ProfileUrl.ReasonType.REASON_CATEGORY);
    }

    /**
     * Hide progress & show reason on the current page.
     *
     * @param show       Show the reason, or hide it
     * @param reasonType Reason to show
     */
    private void showReason(boolean show, ProfileUrl.ReasonType reasonType)
    {
        // Hides the favorites grid so the reason page is visible. updateProgress(100) also hides
        // the bar and clears the back-navigation flag, whether the reason is being shown or
        // hidden.
        if (isFavoritesVisible())
            setFavoritesVisible(false);

        // hide progress
        updateProgress(100);

        pagerAdapter.getCurrentFragment().showBlockedState(show, reasonType);
    }

    /**
     * Update the favorite state.
     */
    private void setFavoriteState(boolean favorite)
    {
        // Keeps the field and the overflow menu's favorite indicator in step. Every change of the
        // flag goes through here.
        isFavorite = favorite;
        overflowMenu.setFavorite(favorite);
    }

    /**
     * Update visibility of favorites pane.
     *
     * @param visible Visible
     */
    private void setFavoritesVisible(boolean visible)
    {
        // Shown for blank tabs and hidden while a page or reason is displayed.
        if (visible)
            rvWebViewFavorites.setVisibility(View.VISIBLE);
        else
            rvWebViewFavorites.setVisibility(View.GONE);
    }

    /**
     * Stop loading and reset the page state.
     */
    private void clearPage()
    {
        pagerAdapter.getCurrentFragment().stopLoading();
        // Passing false with a null URL resets the loading flag and icon without showing a URL or
        // refreshing tab titles.
        onPageFinished(false, null);
    }

    @Override
    public void hideToolbar()
    {
        // The flag stops repeated calls from restarting the animation. The toolbar slides up by
        // its own height, and the content padding drops to zero so the page uses the freed space.
        if (!toolbarHidden)
        {
            // flag state
            toolbarHidden = true;

            // animate
            rlWebViewToolbar.animate()
                    .translationY(-rlWebViewToolbar.getHeight())
                    .setInterpolator(new AccelerateInterpolator(2f));

            // update content padding
            flWebViewHolder.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Turns each request reported by the page into a ProfileUrl posted on the EventBus. The answer
     * comes back through onUrlFiltered.
     */
    @Override
    public void onUrlRequest(boolean ajax, String url, String method, String referer, String cookie, String body)
    {
        // pass data to profiler
        ProfileUrl item = new ProfileUrl();
        item.url = url;
        item.isAjax = ajax;

        // check for active filter
        // With an active filter the full request is wrapped and posted for checking. Without one
        // it is posted directly as a ProfileUrl, the type onUrlFiltered subscribes to, already
        // marked PASS.
        if (AppSession.INSTANCE.hasFilter())
        {
            // set common properties
            item.method = method;
            item.referer = referer;
            item.cookie = cookie;

            // if the body too large => crop it
            if ((body != null) && (body.length() > 2000))
                item.body = body.substring(0, 1999);
            else
                item.body = body;

            // pass profile request out
            EventBus.getInstance().post(new ProfileUrlItem(item));
        }
        else
        {
            // set additional fields if there's no active profile URL filter
            item.originalUrl = url;
            item.isAjax = ajax;
            item.actionType = ProfileUrl.ActionType.PASS;
            item.reasonType = ProfileUrl.ReasonType.REASON_SERVER_ERROR;

            // pass profile request out directly
            EventBus.getInstance().post(item);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // handle back button
        final int keyCode = event.getKeyCode();
        final int keyAction = event.getAction();

        // Only the back key's release is handled here. Every other key and action goes to the
        // default dispatch.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (keyAction == KeyEvent.ACTION_UP))
        {
            // An open overflow menu takes the first back press.
            if (overflowMenu.isShowing())
            {
                overflowMenu.dismiss();
                return true;
            }

            // An error or reason page replaces the real content without adding history. Back first
            // hides it. It then restores either the previous URL (the
            // history holds more than one entry) or the empty favorites screen.
            if (pagerAdapter.getCurrentFragment().isBlockedVisible())
            {
                showCategoryReason(false);

                // More than one history entry means a real page is still behind the reason page,
                // so its normalized URL is shown again.
                if (pagerAdapter.getCurrentFragment().copyBackForwardList().getSize() > 1)
                {
                    // show current URL
                    currentUrl = UrlUtils.normalizeUrl(pagerAdapter.getCurrentFragment().getUrl(), true);
                    showUrl(currentUrl);
                }
                else
                {
                    setFavoritesVisible(true);
                    currentUrl = null;
                    typedUrl = null;
                    showUrl(null);
                }
                return true;
            }
            final boolean canGoBack = pagerAdapter.getCurrentFragment().canGoBack();

            // check if only the blank start page is behind
            boolean isHome = false;
            if (canGoBack)
            {
                WebBackForwardList list = pagerAdapter.getCurrentFragment().copyBackForwardList();
                // A history of [about:blank, page] with the current index at 1 means going back
                // would only reach the blank start page. That case is handled as a return to the
                // favorites screen instead.
                if (list.getCurrentIndex() == 1 && TextUtils.equals(list.getItemAtIndex(0).getUrl(), "about:blank"))
                    isHome = true;
            }

            if (canGoBack && !isHome)
            {
                // The flag makes onTitleReceived skip scheduling title work for pages reached by
                // going back. updateProgress(100) clears it again.
                navigatingBack = true;
                showToolbar();

                pagerAdapter.getCurrentFragment().goBack();
            }
            else
            {
                // When the grid is already showing and nothing lies behind, the default back
                // handling runs. Otherwise the tab is reset to blank: stop loading, show the grid,
                // clear the URL fields, reset the tab's four session entries and load the blank
                // page.
                if (isHome || !isFavoritesVisible())
                {
                    // clear page
                    clearPage();

                    // show toolbar
                    showToolbar();

                    // show favorites
                    setFavoritesVisible(true);
                    currentUrl = null;
                    typedUrl = null;
                    showUrl(null);

                    // reset state for favorite icon
                    setFavoriteState(false);

                    // reset model
                    int position = AppSession.INSTANCE.getCurrentTab();
                    AppSession.INSTANCE.getTabStates().set(position, new Bundle());
                    AppSession.INSTANCE.getTabTitles().set(position, getString(R.string.browser_untitled_title));
                    AppSession.INSTANCE.getTabUrls().set(position, "");
                    AppSession.INSTANCE.getTabSnapshots().set(position, null);

                    // load blank page
                    pagerAdapter.getCurrentFragment().loadBlankPage();
                }
                else
                    return super.dispatchKeyEvent(event);
            }
            // Every branch that handled back consumes the event.
            return true;
        }
        else
            return super.dispatchKeyEvent(event);
    }

    /**
     * Show webpage URL in the input field.
     *
     * @param url URL
     */
    void showUrl(String url)
    {
        // Typed text that was not a URL wins over the loaded URL, so a search phrase stays visible
        // after navigation.
        if (!TextUtils.isEmpty(typedUrl))
            urlInput.setText(typedUrl);
        else
            urlInput.setText(toReadableUrl(url));
    }

    @Override
    public boolean isUrlPending()
    {
        return urlPending;
    }

    @Override
    public void onItemClick(View itemView, int position)
    {
        // check for available database
        final DatabaseHelper helper = DatabaseManager.getHelper();
        if (helper != null)
        {
            // get DAO objects
            final FavoriteDao favoriteDao = (FavoriteDao) helper.getDao(FavoriteIcon.class);

            // create data
            try
            {
                // The grid item's tag holds the favorite's id as a Long. Non-positive ids and ids
                // with no stored row load nothing.
                long id = (Long)itemView.getTag();
                if (id > 0)
                {
                    FavoriteIcon favoriteIcon = favoriteDao.findById(id);
                    if (favoriteIcon != null)
                        loadUrl(favoriteIcon.getUrl());
                }
            }
            catch (SQLException e)
            {
                LogHelper.logError("WebViewActivity", "SQL exception", e);
            }
        }
    }

    @Override
    public void onPageError(String error, String url)
    {
        // Ignored while the tab shows the favorites grid. Otherwise the tab's state, URL and
        // snapshot are saved as in onPageLoaded, but with the untitled title and no history
        // record. The error reason is then shown.
        if (!isFavoritesVisible())
        {
            // save page state
            int position = AppSession.INSTANCE.getCurrentTab();
            Bundle savedState = new Bundle();
            pagerAdapter.getCurrentFragment().saveWebState(savedState);
            AppSession.INSTANCE.getTabStates().set(position, savedState);
            AppSession.INSTANCE.getTabTitles().set(position, getString(R.string.browser_untitled_title));
            AppSession.INSTANCE.getTabUrls().set(position, url);

            // update bitmap
            AppSession.INSTANCE.getTabSnapshots().set(position, pagerAdapter.getCurrentFragment().captureBitmap());

            pagerAdapter.getCurrentFragment().setPageLoaded(true);
            pagerAdapter.getCurrentFragment().setStateSaved(true);
            pagerAdapter.getCurrentFragment().setSnapshotTaken(true);

            // Ending the load first resets the loading flag and icon. showReason then replaces the
            // content with the page-error reason.
            onPageFinished(false, url);
            showReason(true, ProfileUrl.ReasonType.REASON_PAGE_ERROR);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // AddFavoriteActivity returned success, so the page is now stored and the menu
                // shows it as a favorite.
                case 3003:
                    // update UI
                    setFavoriteState(true);

                    break;

                case 3001:
                case 3002:
                    // The history and favorites screens return the chosen URL under "arg_url". A
                    // missing extras bundle loads nothing.
                    if (data != null && data.getExtras() != null)
                        loadUrl(data.getExtras().getString("arg_url"));
                    break;

                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
        else if (requestCode == 3002)
            updateFavoriteState(pagerAdapter.getCurrentFragment().getUrl());
        else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Authorization event.
     *
     * @param event AuthorizationEvent
     */
    @EventSubscribe
    public void onAuthorization(AuthorizationEvent event)
    {
        // Both branches depend on the session state at the time the event arrives.
        LogHelper.printLog(Log.INFO, "WebViewActivity", "Got authorization: " + event);
        if (event.authorized)
        {
            // Each enabled sync is queued as unique work through GenericWorkerExt. Favorites sync
            // is only queued while it has not completed yet.
            if (AppSession.INSTANCE.isWhiteListEnabled())
                GenericWorkerExt.buildUniqueRequest(DomainsWhiteListWork.class, null);

            if (AppSession.INSTANCE.isFavoritesSyncEnabled() && !AppSession.INSTANCE.isFavoritesSynced())
                GenericWorkerExt.buildUniqueRequest(FavoritesWork.class, null);
        }
        // an ended session leaves no filter: the app starts over, as onStart does then
        else if (!AppSession.INSTANCE.hasFilter())
            FragmentNavigator.restartApp(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        // A popup anchored to the old layout is closed when the configuration changes.
        super.onConfigurationChanged(newConfig);

        // dismiss if showing
        if (overflowMenu.isShowing())
            overflowMenu.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // set toolbar (disable title)
        setSupportActionBar(toolbar);
        // The title is hidden so the custom URL field can take the whole action bar.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayShowCustomEnabled(true);

        // setup URL bar
        setupUrlBar();

        // dispatch intent
        handleIntent(getIntent());

        // setup pagers
        setupPagers();

        // setup listeners
        setupListeners();

        // Screen tracking comes from BaseActivity and runs after setup.
        trackScreen("WebViewActivity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);

        // anchor overflow menu
        // Posting defers the anchor lookup until the inflated menu item has a view and a measured
        // height.
        new Handler().post(new Runnable()
        {
            @Override
            public void run()
            {
                showOverflowMenu();
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Fired when favorites data loaded.
     *
     * @param event FavoritesEventData
     */
    @EventSubscribe
    public void onFavoritesLoaded(FavoritesEventData event)
    {
        // Only an existing grid adapter is refreshed. Before handleIntent has built it, the event
        // is logged and ignored.
        LogHelper.printLog(Log.INFO, "WebViewActivity", "Got favorites: " + event);
        // notify favorites data has changed
        if (favoritesAdapter != null)
        {
            // check for available database
            final DatabaseHelper helper = DatabaseManager.getHelper();
            if (helper != null)
            {
                // get DAO objects
                final FavoriteDao favoriteDao = (FavoriteDao) helper.getDao(FavoriteIcon.class);

                Cursor cursor = favoriteDao.queryCursor(helper.getWritableDatabase());
                // The replaced cursor is closed after the swap, as in updateFavoriteState.
                Cursor old = favoritesAdapter.swapCursor(cursor);
                if (!old.isClosed())
                    old.close();
            }
        }
    }

    @Override
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException exception)
    {
        // The fragment may not exist yet, so the category reason page is only shown when it does.
        // The base class handling runs either way.
        if (pagerAdapter.getCurrentFragment() != null)
            showCategoryReason(true);

        super.onInvalidProfileException(exception);
    }

    @Override
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException exception)
    {
        super.onInvalidUserException(exception);
    }

    @Override
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException exception)
    {
        // Network failures show the page-error reason on the current page before the base
        // handling.
        if (pagerAdapter.getCurrentFragment() != null)
           showReason(true, ProfileUrl.ReasonType.REASON_PAGE_ERROR);
        super.onNetworkErrorException(exception);
    }

    /**
     * Fired when activity gets called with a new intent.
     *
     * @param intent Intent
     */
    @Override
    protected void onNewIntent(Intent intent)
    {
        // handleIntent only changes the session's current tab and URL. The pager is not moved
        // here, and the menu is re-evaluated afterwards.
        super.onNewIntent(intent);

        // dispatch intent
        handleIntent(intent);

        // update adapter
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_settings:
                // show overflow menu
                if (!isDestroyed() && !isFinishing() && !isChangingConfigurations())
                    overflowMenu.show();

                return true;

            case R.id.menu_add:
                addTab();
                return true;

            case R.id.menu_remove:
                removeTab();
                return true;

            case android.R.id.home:
                // Finishing after the transition plays the shared-element exit animation.
                ActivityCompat.finishAfterTransition(this);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // update icon state
        MenuItem remove = menu.findItem(R.id.menu_remove);
        // Remove is enabled only when two or more tabs exist, and add only below eight. These
        // match the checks in removeTab and addTab.
        if (remove != null)
            remove.setEnabled(AppSession.INSTANCE.getTabStates().size() > 1);

        // update icon state
        MenuItem add = menu.findItem(R.id.menu_add);
        if (add != null)
            add.setEnabled(AppSession.INSTANCE.getTabStates().size() < 8);

        return true;
    }

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_web_view;
    }

    @Override
    protected void onResume()
    {
        // Rebinds the pager to the session tab lists whenever the screen returns to the
        // foreground.
        super.onResume();

        // refresh tabs
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    @EventSubscribe
    public void onServerInternalException(ServerInternalException exception)
    {
        // Server failures show the server-error reason on the current page before the base
        // handling.
        if (pagerAdapter.getCurrentFragment() != null)
            showReason(true, ProfileUrl.ReasonType.REASON_SERVER_ERROR);
        super.onServerInternalException(exception);
    }

    /**
     * Fired when activity got visible to the user.
     */
    @Override
    protected void onStart()
    {
        super.onStart();

        // Without a filter the screen cannot be used, so the app restarts. With one, an empty
        // QuadStringItem is posted on the bus.
        if (AppSession.INSTANCE.hasFilter())
            EventBus.getInstance().post(new QuadStringItem());
        else
            // user has no filter
            FragmentNavigator.restartApp(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();

        // dismiss overflow menu
        if (overflowMenu.isShowing())
            overflowMenu.dismiss();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // close the favorites cursor the adapter still holds
        Cursor cursor = favoritesAdapter != null ? favoritesAdapter.getCursor() : null;
        if (cursor != null && !cursor.isClosed())
            cursor.close();
    }

    /**
     * Handles the filter's verdict for a request. BLOCK stops the page and shows the given reason.
     * REDIRECT (for page loads only) stops and navigates to the suggested URL. PASS (for page
     * loads only) navigates to the original URL. AJAX redirects and passes change nothing, and any
     * other action type is ignored.
     */
    @EventSubscribe
    public void onUrlFiltered(ProfileUrl url)
    {
        switch (url.actionType)
        {
            case BLOCK:
                // hide from invalid content
                clearPage();

                // show block reason
                showReason(true, url.reasonType);
                break;

            case REDIRECT:
                // check for AJAX
                if (!url.isAjax)
                {
                    // hide from invalid content
                    clearPage();

                    // hide the reason page
                    showCategoryReason(false);

                    // navigate to suggested URL
                    navigate(url.url, true);
                }
                break;

            case PASS:
                if (!url.isAjax)
                {
                    // hide the reason page
                    showCategoryReason(false);

                    // navigate to suggested URL
                    navigate(url.originalUrl, true);
                }
                break;
        }
    }

    @Override
    public void openUrl(String url)
    {
        // Requests from the WebViewCallback side go through the same path as typed input.
        loadUrl(url);
    }

    @Override
    public void onTitleReceived(String title, String url)
    {
        // Blank tabs showing the grid keep their untitled entry. Otherwise the tab's title and URL
        // are updated whenever a title arrives.
        if (!isFavoritesVisible())
        {
            int position = AppSession.INSTANCE.getCurrentTab();
            AppSession.INSTANCE.getTabTitles().set(position, title);
            AppSession.INSTANCE.getTabUrls().set(position, url);

            if (!navigatingBack && AppSession.INSTANCE.hasFilter())
            {
                // A one-time UrlTitleCreateWork job gets the title, the URL, the current time in
                // milliseconds and a fixed "P" value. The title first passes through
                // FormatUtils.truncateUtf8 with 9000 and the URL's UTF-8 byte length. Pages
                // reached by going back, or seen without a filter, are not queued.
                Data.Builder dataBuilder = new Data.Builder()
                        .putString("worker_value_1", FormatUtils.truncateUtf8(title, 9000, url.getBytes(StandardCharsets.UTF_8).length))
                        .putString("worker_value_2", url)
                        .putLong("worker_value_3", new Date().getTime())
                        .putString("worker_value_4", "P");
                GenericWorkerExt.buildOneTimeRequest(UrlTitleCreateWork.class, dataBuilder.build());
            }
        }
    }

    @Override
    public void updateProgress(int progress)
    {
        // Values below 100 show and set the bar. Any value of 100 or more resets the bar to 1,
        // hides it and ends back navigation. For example, navigate's 5 shows the bar and
        // showReason's 100 hides it.
        if (progress < 100)
        {
            // show progress
            if (pagerAdapter.getCurrentFragment() != null)
            {
                pagerAdapter.getCurrentFragment().setProgressVisibility(View.VISIBLE);
                pagerAdapter.getCurrentFragment().setProgress(progress);
            }
        }
        else
        {
            // hide progress
            if (pagerAdapter.getCurrentFragment() != null)
            {
                pagerAdapter.getCurrentFragment().setProgress(1);
                pagerAdapter.getCurrentFragment().setProgressVisibility(View.GONE);
            }

            navigatingBack = false;
        }
    }

    @Override
    public void onPageLoaded(boolean normalComplete, String title, String url)
    {
        // Ignored while the tab shows the grid. Otherwise the tab's web state, title, URL and
        // snapshot are saved, and the fragment's flags record that this was done. The visit is
        // recorded, the favorite state and grid are refreshed, and the load is ended.
        if (!isFavoritesVisible())
        {
            // save loaded URL
            int position = AppSession.INSTANCE.getCurrentTab();
            Bundle savedState = new Bundle();
            pagerAdapter.getCurrentFragment().saveWebState(savedState);
            AppSession.INSTANCE.getTabStates().set(position, savedState);
            AppSession.INSTANCE.getTabTitles().set(position, title);
            AppSession.INSTANCE.getTabUrls().set(position, url);

            // update bitmap
            AppSession.INSTANCE.getTabSnapshots().set(position, pagerAdapter.getCurrentFragment().captureBitmap());

            pagerAdapter.getCurrentFragment().setPageLoaded(true);
            pagerAdapter.getCurrentFragment().setStateSaved(true);
            pagerAdapter.getCurrentFragment().setSnapshotTaken(true);

            // add visit record
            recordVisit(title, url);

            // update favicon
            updateFavoriteState(url);

            // set currently loaded url
            currentUrl = url;

            onPageFinished(normalComplete, url);
        }
        else if (TextUtils.equals(url, "about:blank"))
        {
            pagerAdapter.getCurrentFragment().clearHistory();
        }
    }

    @Override
    public void onPageLoading(String url)
    {
        // Page-start reports from the fragment feed onPageStarted's toolbar, grid and icon
        // updates.
        onPageStarted(url);
    }

    @Override
    public void setUrlPending(boolean urlPending)
    {
        // Set by handleIntent when an intent brings a URL. Here it is stored, and isUrlPending
        // exposes it.
        this.urlPending = urlPending;
    }

    @Override
    public void showToolbar()
    {
        // Padding is always set to the toolbar's current height. It is re-applied even when the
        // toolbar is already shown, so a height change, such as the first measured pass from
        // setupPagers, is picked up.
        if (toolbarHidden)
        {
            // flag state
            toolbarHidden = false;

            // animate
            rlWebViewToolbar.animate()
                    .translationY(0)
                    .setInterpolator(new DecelerateInterpolator(2f));

            // update content padding
            flWebViewHolder.setPadding(0, rlWebViewToolbar.getHeight(), 0, 0);
        }
        else
        {
            // adjust padding
            flWebViewHolder.setPadding(0, rlWebViewToolbar.getHeight(), 0, 0);
        }
    }
}
