package com.bratelor.safebrowser.scenes.browser.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

/**
 * Fills the fragment's three view fields from the inflated layout. findRequiredViewAsType throws
 * if an id is absent or the view has another type.
 */
public class WebViewTabsFragment_ViewBinding implements Unbinder {
  private WebViewTabsFragment target;

  public WebViewTabsFragment_ViewBinding(WebViewTabsFragment target, View source) {
    this.target = target;

    target.vLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'vLayout'", LinearLayout.class);
    target.vTextView = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'vTextView'", TextView.class);
    target.vImageView = Utils.findRequiredViewAsType(source, R.id.iv_tab_image, "field 'vImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewTabsFragment target = this.target;
    // target is nulled on the first unbind, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLayout = null;
    target.vTextView = null;
    target.vImageView = null;
  }
}
