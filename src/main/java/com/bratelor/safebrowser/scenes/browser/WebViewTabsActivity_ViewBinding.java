/*
 * Binds the tab strip, pager and toolbar of the tabs screen into WebViewTabsActivity's fields, and
 * nulls them again on unbind. Each lookup throws, naming the field, if the id is missing under
 * source or has another view type.
 */
package com.bratelor.safebrowser.scenes.browser;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.bratelor.safebrowser.R;

public class WebViewTabsActivity_ViewBinding implements Unbinder {
  private WebViewTabsActivity target;

  public WebViewTabsActivity_ViewBinding(WebViewTabsActivity target, View source) {
    this.target = target;

    target.pstsWebView = Utils.findRequiredViewAsType(source, R.id.psts_web_view, "field 'pstsWebView'", PagerSlidingTabStrip.class);
    target.vpWebViewPager = Utils.findRequiredViewAsType(source, R.id.vp_web_view_pager, "field 'vpWebViewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WebViewTabsActivity target = this.target;
    // Target is cleared first, so unbind works once and any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pstsWebView = null;
    target.vpWebViewPager = null;
    target.toolbar = null;
  }
}
