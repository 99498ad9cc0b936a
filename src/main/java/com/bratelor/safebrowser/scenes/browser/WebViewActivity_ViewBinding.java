/*
 * Binds six views of the browser screen into the matching fields of a WebViewActivity and later
 * clears them. The constructor looks up each view by id under the given root and checks it against
 * the field's type. unbind sets the same six fields back to null.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.bratelor.safebrowser.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Each lookup throws with a message naming the field when the id is missing under source or
    // the view has another type, so the layout must contain all six views.
    target.rlWebViewToolbar = Utils.findRequiredViewAsType(source, R.id.rl_web_view_toolbar, "field 'rlWebViewToolbar'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pstsWebView = Utils.findRequiredViewAsType(source, R.id.psts_web_view, "field 'pstsWebView'", PagerSlidingTabStrip.class);
    target.flWebViewHolder = Utils.findRequiredViewAsType(source, R.id.fl_web_view_holder, "field 'flWebViewHolder'", FrameLayout.class);
    target.vpWebViewPager = Utils.findRequiredViewAsType(source, R.id.vp_web_view_pager, "field 'vpWebViewPager'", ViewPager.class);
    target.rvWebViewFavorites = Utils.findRequiredViewAsType(source, R.id.rv_web_view_favorites, "field 'rvWebViewFavorites'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // The target is read and cleared before the fields are, so only the first unbind succeeds and
    // any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlWebViewToolbar = null;
    target.toolbar = null;
    target.pstsWebView = null;
    target.flWebViewHolder = null;
    target.vpWebViewPager = null;
    target.rvWebViewFavorites = null;
  }
}
