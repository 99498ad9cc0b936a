/*
 * Looks up the three views of the tab card by id and writes them into the fragment's fields.
 * unbind nulls those fields and drops the target, so the fragment keeps no view references once
 * its view is gone.
 */
package com.bratelor.safebrowser.scenes.browser.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class WebViewTabsFragment_ViewBinding implements Unbinder {
  private WebViewTabsFragment target;

  public WebViewTabsFragment_ViewBinding(WebViewTabsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'tabLayout'", LinearLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'titleView'", TextView.class);
    target.snapshotView = Utils.findRequiredViewAsType(source, R.id.iv_tab_image, "field 'snapshotView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewTabsFragment target = this.target;
    // A second unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.titleView = null;
    target.snapshotView = null;
  }
}
