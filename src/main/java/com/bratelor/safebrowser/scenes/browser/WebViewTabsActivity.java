/*
 * Shows the session's open tabs as pages of a ViewPager and lets the user switch to, add or remove
 * a tab, then reopens WebViewActivity on the chosen tab. Tab data lives in four parallel lists on
 * AppSession (states, titles, urls, snapshots), kept the same length by adding and removing at the
 * same index. TabsPagerAdapter is built on the states list and notified after each change. Pager
 * touches go through a GestureDetector: a single tap opens the current tab, and an upward fling
 * slides the tab image away and removes the tab when the animation ends.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.astuetz.PagerSlidingTabStrip;
import com.bratelor.safebrowser.R;

import app.browser.ui.TabsPagerAdapter;

import app.ui.BaseActivity;

import session.AppSession;

public class WebViewTabsActivity extends BaseActivity implements Animator.AnimatorListener {

  // <editor-fold defaultstate="collapsed" desc="Fields">

  @BindView(R.id.psts_web_view) PagerSlidingTabStrip pstsWebView;
  @BindView(R.id.vp_web_view_pager) ViewPager vpWebViewPager;
  @BindView(R.id.toolbar) Toolbar toolbar;

  /**
   * Set once a tab is removed. From then on, Back and Up restart WebViewActivity on the selected
   * tab instead of simply leaving.
   */
  private boolean tabsModified;
  private GestureDetector gestureDetector;
  private TabsPagerAdapter pagerAdapter;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Helper">

  GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      // A swipe must travel at least 100 px, or the device's scaled paging touch slop when that is
      // larger; a slop of 120 raises the threshold to 120.
      float swipeMinDistance = 100;
      ViewConfiguration vc = ViewConfiguration.get(WebViewTabsActivity.this);
      if (vc.getScaledPagingTouchSlop() > 100) {
        swipeMinDistance = vc.getScaledPagingTouchSlop();
      }

      // Swipe up, only while there is a tab to spare: the last one is never removed
      if (e1 != null && e2 != null && (e1.getY() - e2.getY()) > swipeMinDistance
          && AppSession.INSTANCE.getTabStates().size() > 1) {
        Fragment fragment = pagerAdapter.getCurrentFragment();
        View view = fragment.getView().findViewById(R.id.ll_tab_image);
        View tabView = fragment.getView().findViewById(R.id.ll_tab);
        // The current fragment's view must contain ll_tab_image and ll_tab. The image moves up by
        // the tab's measured height, and because this activity is the listener, onAnimationEnd
        // then removes the tab.
        view.animate().translationYBy(-tabView.getMeasuredHeight()).setListener(WebViewTabsActivity.this).start();
        return true;
      }
      // Downward or short flings, and any fling while only one tab is left, fall through to the
      // default handling, which returns false.
      return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
      // The tapped page becomes the session's current tab and is also passed as arg_tab_item.
      // NEW_TASK with CLEAR_TASK clears the existing task and starts the browser as its new root.
      AppSession.INSTANCE.setCurrentTab(vpWebViewPager.getCurrentItem());
      Intent intent = new Intent(WebViewTabsActivity.this, WebViewActivity.class);
      intent.putExtra("arg_tab_item", vpWebViewPager.getCurrentItem());
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
      return super.onSingleTapConfirmed(event);
    }
  };

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Overrides">

  @Override
  public void onAnimationStart(Animator animator) {

  }

  @Override
  public void onAnimationEnd(Animator animator) {
    // Removal waits for the animation so the slide-out is seen first. Android's Animator also
    // calls onAnimationEnd after a cancel, so a cancelled slide still removes the tab.
    removeCurrentTab();
  }

  @Override
  public void onAnimationCancel(Animator animator) {

  }

  @Override
  public void onAnimationRepeat(Animator animator) {

  }

  @Override
  public void onBackPressed() {
    // Without removals, Back behaves normally. Otherwise the browser is restarted on the page now
    // shown.
    if (!tabsModified)
      super.onBackPressed();
    else {
      Intent intent = new Intent(WebViewTabsActivity.this, WebViewActivity.class);
      intent.putExtra("arg_tab_item", vpWebViewPager.getCurrentItem());
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    gestureDetector = new GestureDetector(this, gestureListener);

    // Every pager touch goes to the gesture detector first. When it reports the event as handled,
    // the pager's own touch handling is skipped.
    vpWebViewPager.setOnTouchListener((v, event) -> onPagerTouch(v, event));

    refreshOptionsMenu();
    setupTabs();
    trackScreen("WebViewTabsActivity");
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.tabs, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle item selection
    switch (item.getItemId()) {
      case R.id.menu_add:
        addNewTab();
        return true;

      case R.id.menu_remove:
        removeCurrentTab();
        return true;


      // Respond to the action bar's Up/Home button
      case android.R.id.home:
        // Up mirrors Back: without changes it finishes with the transition, and after a removal it
        // restarts the browser.
        if (!tabsModified)
          ActivityCompat.finishAfterTransition(WebViewTabsActivity.this);
        else {
          Intent intent = new Intent(WebViewTabsActivity.this, WebViewActivity.class);
          intent.putExtra("arg_tab_item", vpWebViewPager.getCurrentItem());
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
          startActivity(intent);
        }
        return true;

      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    MenuItem removeMenuItem = menu.findItem(R.id.menu_remove);
    if (removeMenuItem != null) {
      // Remove is enabled only with two or more tabs and Add only below eight, matching the guards
      // in removeCurrentTab and addNewTab. invalidateOptionsMenu reruns these checks.
      removeMenuItem.setEnabled(AppSession.INSTANCE.getTabStates().size() > 1);
    }
    MenuItem addMenuItem = menu.findItem(R.id.menu_add);
    if (addMenuItem != null) {
      addMenuItem.setEnabled(AppSession.INSTANCE.getTabStates().size() < 8);
    }
    return true;
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_web_view_tabs;
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Methods">

  private boolean onPagerTouch(View view, MotionEvent motionEvent) {
    return gestureDetector.onTouchEvent(motionEvent);
  }

  private void removeCurrentTab() {
    if (AppSession.INSTANCE.getTabStates().size() > 1) {
      int position = vpWebViewPager.getCurrentItem();
      int newPosition;
      // With three tabs and the last one (position 2) shown, the new position is 1, the previous
      // tab. From position 0 it stays 0, which after removal is the former next tab, so the
      // adapter is told that pending position.
      if (AppSession.INSTANCE.getTabStates().size() - 1 == position) {
        // Previous
        newPosition = position - 1;
      } else {
        // Next
        newPosition = position;
        pagerAdapter.setPendingPosition(newPosition);
      }
      // Remove current tab page
      if (position < AppSession.INSTANCE.getTabStates().size()) {
        // The same index is removed from all four lists so they stay aligned.
        AppSession.INSTANCE.getTabStates().remove(position);
        AppSession.INSTANCE.getTabTitles().remove(position);
        AppSession.INSTANCE.getTabUrls().remove(position);
        AppSession.INSTANCE.getTabSnapshots().remove(position);
      }
      AppSession.INSTANCE.setCurrentTab(newPosition);
      tabsModified = true;
      // The adapter is notified before setCurrentItem so the pager counts the shortened list.
      pagerAdapter.notifyDataSetChanged();
      vpWebViewPager.setCurrentItem(newPosition);
      invalidateOptionsMenu();
    }
  }

  private void addNewTab() {
    // The new tab is appended, so its index equals the old size; three tabs give position 3. It
    // starts with an empty bundle, an empty url, the untitled title and no snapshot, and the
    // browser is started on it directly.
    if (AppSession.INSTANCE.getTabStates().size() < 8) {
      int position = AppSession.INSTANCE.getTabStates().size();
      AppSession.INSTANCE.getTabStates().add(new Bundle());
      AppSession.INSTANCE.getTabUrls().add("");
      AppSession.INSTANCE.getTabTitles().add(getString(R.string.browser_untitled_title));
      AppSession.INSTANCE.getTabSnapshots().add(null);
      AppSession.INSTANCE.setCurrentTab(position);
      pagerAdapter.notifyDataSetChanged();

      Intent intent = new Intent(WebViewTabsActivity.this, WebViewActivity.class);
      intent.putExtra("arg_tab_item", position);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  private void refreshOptionsMenu() {
    invalidateOptionsMenu();
  }

  private void setupTabs() {
    pagerAdapter = new TabsPagerAdapter(getSupportFragmentManager(), AppSession.INSTANCE.getTabStates(), getString(R.string.browser_untitled_title));
    vpWebViewPager.setAdapter(pagerAdapter);
    pstsWebView.setViewPager(vpWebViewPager);
    // Selecting the session's current tab has to wait until the adapter is set, since the pager
    // has no pages before that.
    vpWebViewPager.setCurrentItem(AppSession.INSTANCE.getCurrentTab());
  }

  // </editor-fold>

}
