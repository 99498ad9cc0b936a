package session;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.locker.api.LockerService;
import bus.EventBus;
import net.bratelor.library.LibraryData;

/**
 * Login, session and tab state of the app. The login rests on the account e-mail and profile that
 * {@link LibraryData} keeps, and on the session password (the token the server issued), which is
 * kept here. The tab lists run in parallel: one entry per tab in each.
 */
public enum AppSession {
    INSTANCE;

    private static final String PREFERENCES = "com.bratelor.safebrowser.session";
    private static final String KEY_PASSWORD = "session_password";

    private final List<Bundle> tabStates = new ArrayList<>();
    private final List<String> tabUrls = new ArrayList<>();
    private final List<String> tabTitles = new ArrayList<>();
    private final List<Bitmap> tabSnapshots = new ArrayList<>();
    private int currentTab;

    private SharedPreferences preferences;
    private String sessionPassword;
    private boolean authorized;
    private boolean favoritesSynced;
    private List<?> domainsWhiteList = new ArrayList<>();
    private LockerService lockerService;

    /**
     * Loads the stored session, opens the first tab and registers the session's locker service on
     * the bus.
     */
    public synchronized void initialize(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        sessionPassword = preferences.getString(KEY_PASSWORD, null);
        if (tabStates.isEmpty()) {
            clearTabs();
        }
        refresh();
    }

    public boolean isInitialized() {
        return preferences != null;
    }

    /**
     * True when an account is stored, so there is a session to initialize.
     */
    public boolean isConfigured() {
        return !TextUtils.isEmpty(LibraryData.INSTANCE.getAuthEmail());
    }

    public boolean isLoggedIn() {
        return isConfigured() && !TextUtils.isEmpty(sessionPassword);
    }

    /**
     * Pages of a logged-in session go through the server's URL filter.
     */
    public boolean hasFilter() {
        return isLoggedIn();
    }

    /**
     * True when the browser is bound to a child profile.
     */
    public boolean isRegistered() {
        return isLoggedIn() && LibraryData.INSTANCE.getCurrentProfileId() != LibraryData.INCORRECT_VALUE;
    }

    public synchronized void setSessionPassword(String password) {
        sessionPassword = password;
        if (preferences != null) {
            preferences.edit().putString(KEY_PASSWORD, password).commit();
        }
        refresh();
    }

    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    /**
     * Replaces the locker service with one for the current credentials.
     */
    public synchronized void refresh() {
        if (lockerService != null) {
            EventBus.getDefault().unregister(lockerService);
        }
        favoritesSynced = false;
        lockerService = new LockerService(sessionPassword, sessionPassword != null ? "csrftoken=" + sessionPassword : null);
        EventBus.getDefault().register(lockerService);
    }

    public synchronized LockerService getLockerService() {
        return lockerService;
    }

    // region tabs
    public List<Bundle> getTabStates() {
        return tabStates;
    }

    public List<String> getTabUrls() {
        return tabUrls;
    }

    public List<String> getTabTitles() {
        return tabTitles;
    }

    public List<Bitmap> getTabSnapshots() {
        return tabSnapshots;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
    }

    /**
     * True when a tab has been used to open a page.
     */
    public boolean hasOpenTabs() {
        for (String url : tabUrls) {
            if (!TextUtils.isEmpty(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves one empty tab.
     */
    public void clearTabs() {
        tabStates.clear();
        tabUrls.clear();
        tabTitles.clear();
        tabSnapshots.clear();
        tabStates.add(new Bundle());
        tabUrls.add("");
        tabTitles.add("");
        tabSnapshots.add(null);
        currentTab = 0;
    }
    // endregion tabs

    // region sync
    public boolean isWhiteListEnabled() {
        return hasFilter();
    }

    public void setDomainsWhiteList(List<?> domains) {
        domainsWhiteList = domains != null ? domains : new ArrayList<>();
    }

    /**
     * Favorites are kept on the server for a session that passed its authorization check.
     */
    public boolean isFavoritesSyncEnabled() {
        return authorized;
    }

    public boolean isFavoritesSynced() {
        return favoritesSynced;
    }

    public void setFavoritesSynced(boolean favoritesSynced) {
        this.favoritesSynced = favoritesSynced;
    }
    // endregion sync

    /**
     * The session as JSON, for the workers' log records.
     */
    public String getWorkerValue() {
        try {
            return new JSONObject()
                    .put("email", LibraryData.INSTANCE.getAuthEmail())
                    .put("profile", LibraryData.INSTANCE.getCurrentProfileId())
                    .put("authorized", authorized)
                    .put("tabs", tabStates.size())
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
