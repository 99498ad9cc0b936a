/*
 * Feeds a ViewPager with one WebViewTabsFragment per entry in the tab bundle list, labels each
 * page with a numbered, shortened title, and tracks the fragment currently shown. getItem builds a
 * new fragment whose only argument is its position. setPrimaryItem records the shown fragment and
 * writes its position into it. setPendingPosition marks one tab for recreation: the next
 * getItemPosition call for that index returns POSITION_NONE and clears the mark, and getItem also
 * clears it if the pager builds that position first.
 */
package app.browser.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.bratelor.safebrowser.scenes.browser.fragments.WebViewTabsFragment;

import java.util.List;

import session.AppSession;

public class TabsPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Bundle> tabBundles;
    private final String defaultTitle;
    private WebViewTabsFragment currentFragment;

    private int pendingPosition = -1;

    public TabsPagerAdapter(FragmentManager fm, List<Bundle> tabBundles, String title) {
        super(fm);
        this.tabBundles = tabBundles;
        this.defaultTitle = title;
    }

    /**
     * Titles longer than 10 characters keep their first 10 and gain "...". For example, "Search
     * results" becomes "Search res...", while "News" stays as it is.
     */
    private String truncateTitle(String title) {
        if (title.length() > 10) {
            return title.substring(0, 10) + "...";
        } else {
            return title;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Building the pending position counts as recreating it, so the mark is dropped and no
        // later getItemPosition call reports that tab as gone.
        if (position == this.pendingPosition)
            pendingPosition = -1;

        Fragment fragment = new WebViewTabsFragment();

        // A new Bundle is made here, so the stored tab bundles are never passed to the fragment.
        // In this adapter only the size of the list matters, through getCount.
        Bundle bundle = new Bundle();
        bundle.putInt("arg_tab_item", position);

        fragment.setArguments(bundle);

        return fragment;
    }

    public Fragment getCurrentFragment() {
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
        int position = ((WebViewTabsFragment) object).getTabIndex();
        if (position == pendingPosition) {
            pendingPosition = -1;
            return POSITION_NONE;
        }
        // Every other fragment keeps the base answer, which for a PagerAdapter is
        // POSITION_UNCHANGED.
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The session title is used only when the list has an entry at this position. A shorter
        // list, or an empty entry, falls back to defaultTitle.
        String title = AppSession.INSTANCE.getTabTitles().size() > position ? AppSession.INSTANCE.getTabTitles().get(position) : "";
        if (TextUtils.isEmpty(title)) {
            title = defaultTitle;
        }
        // Positions are shown counting from 1. For example, position 0 with "Example Domain"
        // yields "1. Example Do...".
        title = String.format("%d. %s", position + 1, truncateTitle(title));
        return title;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Work is done only when the primary fragment changes. The new one is stored and given
        // this position as its tab index, so it agrees with the pager's position.
        if (getCurrentFragment() != object) {
            currentFragment = (WebViewTabsFragment) object;
            currentFragment.setTabIndex(position);
        }
        super.setPrimaryItem(container, position, object);
    }
}
