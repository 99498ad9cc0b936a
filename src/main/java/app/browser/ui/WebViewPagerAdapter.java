/*
 * Backs a ViewPager of WebViewFragment tabs, one per bundle in the list, and connects each
 * fragment to the shared WebViewCallback. getItem reuses the stored bundle for a position and adds
 * its index and whether it is the session's current tab. It also passes the session's URL for that
 * tab while the controller reports a pending URL. setPrimaryItem releases the fragment shown
 * before, then stores the new one and gives it its position. The pending-position mark makes
 * getItemPosition report a marked tab as gone once, so the pager builds it again.
 */
package app.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bratelor.safebrowser.scenes.browser.fragments.WebViewFragment;

import java.util.List;

import session.AppSession;
import callbacks.WebViewCallback;

public class WebViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Bundle> tabBundles;
    private final String defaultTitle;
    private final WebViewCallback tabController;
    private WebViewFragment currentFragment;

    private int pendingPosition = -1;

    public WebViewPagerAdapter(WebViewCallback tabController, FragmentManager fm, List<Bundle> tabBundles, String title) {
        super(fm);
        this.tabController = tabController;
        this.tabBundles = tabBundles;
        this.defaultTitle = title;
    }

    /**
     * Null or empty titles become defaultTitle before truncation. Anything over 10 characters is
     * cut, so "Search results" becomes "Search res...".
     */
    private String truncateTitle(String title) {
        if (title == null || TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }

        if (title.length() > 10) {
            return title.substring(0, 10) + "...";
        } else {
            return title;
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == this.pendingPosition)
            pendingPosition = -1;

        WebViewFragment fragment = new WebViewFragment();
        fragment.setListener(tabController);

        // The bundle stored in tabBundles is filled in directly, so the values added here stay in
        // the list entry and are overwritten each time this position is built again.
        Bundle bundle = this.tabBundles.get(position);
        bundle.putInt("arg_tab_item", position);
        // This is true only for the tab whose index equals the session's current tab.
        bundle.putBoolean("arg_tab_active", AppSession.INSTANCE.getCurrentTab() == position);

        // The flag is cleared right after the URL is added. Only the first current-tab fragment
        // built while the flag is set gets the URL from this branch.
        if (tabController.isUrlPending() && AppSession.INSTANCE.getCurrentTab() == position) {
            bundle.putString("arg_url", AppSession.INSTANCE.getTabUrls().get(position));
            tabController.setUrlPending(false);
        }

        fragment.setArguments(bundle);

        return fragment;
    }

    public WebViewFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setPendingPosition(int position) {
        pendingPosition = position;
    }

    @Override
    public int getCount() {
        return tabBundles.size();
    }

    // The pending tab is reported as gone so the pager recreates its fragment
    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = ((WebViewFragment) object).getTabIndex();
        if (position == pendingPosition) {
            pendingPosition = -1;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The session title is used when the list has an entry at this position, otherwise
        // defaultTitle. Unlike TabsPagerAdapter, no number prefix is added.
        String title = defaultTitle;
        if (position < AppSession.INSTANCE.getTabTitles().size())
            title = AppSession.INSTANCE.getTabTitles().get(position);
        return truncateTitle(title);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (currentFragment != object) {
            // The outgoing fragment is released before the reference is replaced. On the first
            // call currentFragment is null, so nothing is released.
            if (currentFragment != null) {
                currentFragment.release();
            }

            currentFragment = (WebViewFragment) object;
            currentFragment.setTabIndex(position);
        }
        super.setPrimaryItem(container, position, object);
    }
}
