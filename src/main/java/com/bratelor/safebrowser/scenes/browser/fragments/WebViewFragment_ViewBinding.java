/*
 * Binds the web view, the blocked-page layout with its image and text, and the progress bar of a
 * WebViewFragment's layout to its fields, and sets them back to null on unbind.
 */
package com.bratelor.safebrowser.scenes.browser.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.views.WebViewExt;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // The view under vWebView must be a WebViewExt. A missing view or another type makes the
    // lookup throw with a message naming mField.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.vWebView, "field 'mWebView'", WebViewExt.class);
    target.mBlockedLayout = Utils.findRequiredViewAsType(source, R.id.blocked_layout, "field 'mBlockedLayout'", LinearLayout.class);
    target.mBlockedImage = Utils.findRequiredViewAsType(source, R.id.blocked_image, "field 'mBlockedImage'", ImageView.class);
    target.mBlockedContent = Utils.findRequiredViewAsType(source, R.id.blocked_content, "field 'mBlockedContent'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pbd_web_view, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    // Reading and clearing target before the fields makes a second unbind throw rather than touch
    // a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mBlockedLayout = null;
    target.mBlockedImage = null;
    target.mBlockedContent = null;
    target.mProgressBar = null;
  }
}
