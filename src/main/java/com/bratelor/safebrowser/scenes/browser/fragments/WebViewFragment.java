package com.bratelor.safebrowser.scenes.browser.fragments;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.views.WebViewExt;

import callbacks.WebViewCallback;

import clients.AppWebChromeClient;

import clients.AppWebViewClient;

import net.bratelor.api.locker.models.ProfileUrl;

import org.json.JSONException;
import org.json.JSONTokener;

import session.AppSession;

/**
 * Fragment that displays main web view.
 */
public class WebViewFragment extends Fragment {

  // <editor-fold defaultstate="collapsed" desc="Fields">

  // Bind views
  @BindView(R.id.vWebView) WebViewExt mWebView;
  @BindView(R.id.blocked_layout) LinearLayout mBlockedLayout;
  @BindView(R.id.blocked_image) ImageView mBlockedImage;
  @BindView(R.id.blocked_content) TextView mBlockedContent;
  @BindView(R.id.pbd_web_view) ProgressBar mProgressBar;

  private Unbinder unbinder;
  private String url;
  private int tabIndex;
  private WebViewCallback listener;
  private AppWebViewClient webViewClient;
  /**
   * Set by markPageLoaded and never reset here. Once true, restoreWebState does nothing.
   */
  private boolean loaded;
  private boolean stateSaved;
  private boolean snapshotTaken;
  /**
   * The head of the last loaded page, where its icon links are.
   */
  private String pageHead;

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Helper">

  /**
   * Notify listener that the browser was scrolled up.
   */
  private void notifyListenerTop() {
    if (listener != null) {
      listener.hideToolbar();
    }
  }

  /**
   * Notify listener that the browser was scrolled down.
   */
  private void notifyListenerBottom() {
    if (listener != null) {
      listener.showToolbar();
    }
  }

  /**
   * Configuring WebView settings
   */
  private void configureWebSettings() {
    final WebSettings webSettings = mWebView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);
    // Cookie
    CookieManager.setAcceptFileSchemeCookies(true);
    // The cookie manager is process-wide, so accepting cookies affects every web view, not just
    // this tab. Third-party acceptance is set per web view.
    CookieManager.getInstance().setAcceptCookie(true);
    CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);
  }

  /**
   * Attach scroll listener
   */
  private void attachScrollListener() {
    // Scroll listener
    if (mWebView != null && !mWebView.hasScrollListener()) {
      // Called on every page start. The hasScrollListener check keeps a single listener attached.
      mWebView.setOnScrollListener(new WebViewExt.ScrollListener() {
        @Override
        public void onScrollUp() {
          notifyListenerTop();
        }

        @Override
        public void onScrollDown() {
          notifyListenerBottom();
        }
      });
    }
  }

  /**
   * Clear scroll listener
   */
  private void clearScrollListener() {
    // Scroll listener
    if (mWebView != null) {
      mWebView.setOnScrollListener(null);
    }
  }

  /**
   * Attach WebView clients.
   */
  private void attachWebClients() {
    // Event Listener
    if (mWebView != null) {
      // loadUrl does nothing while webViewClient is null. Attaching here is what lets this tab
      // load pages.
      webViewClient = new AppWebViewClient(listener);
      mWebView.setWebViewClient(webViewClient);
      mWebView.setWebChromeClient(new AppWebChromeClient(listener));
    }
  }

  /**
   * Detach WebView clients.
   */
  private void detachWebClients() {
    // Event Listener
    if (mWebView != null) {
      // After this, loadUrl is a no-op until setTabIndex or active arguments attach clients again.
      webViewClient = null;
      mWebView.setWebViewClient(null);
      mWebView.setWebChromeClient(null);
    }
  }

  /**
   * Apply blocked state to the fragment.
   */
  public void showBlockedState(boolean show, ProfileUrl.ReasonType reason) {
    // Does nothing before views are bound or after unbind. A null reason throws when show is true.
    // Category and time reasons overwrite the title of the session's current tab, not of tabIndex;
    // error reasons keep the title. Unlisted reasons show the layout with its previous image and
    // text.
    if (mBlockedLayout != null) {
      if (show) {
        switch (reason) {
          case REASON_CATEGORY:
            AppSession.INSTANCE.getTabTitles().set(AppSession.INSTANCE.getCurrentTab(),
                getString(R.string.blocked_title));
            mBlockedImage.setImageResource(R.drawable.im_block_screen_safety);
            mBlockedContent.setText(R.string.block_screen_safety);
            break;

          case REASON_TIME:
            AppSession.INSTANCE.getTabTitles().set(AppSession.INSTANCE.getCurrentTab(),
                getString(R.string.blocked_title));
            mBlockedImage.setImageResource(R.drawable.im_block_screen_time_limit);
            mBlockedContent.setText(R.string.block_screen_time_limit);
            break;

          case REASON_SERVER_ERROR:
            mBlockedImage.setImageResource(R.drawable.im_block_screen_no_connection);
            mBlockedContent.setText(R.string.unknown_exception);
            break;

          case REASON_NO_INTERNET:
            mBlockedImage.setImageResource(R.drawable.im_block_screen_no_connection);
            mBlockedContent.setText(R.string.block_screen_no_connection);
            break;

          case REASON_PAGE_ERROR:
            mBlockedImage.setImageResource(R.drawable.im_block_screen_no_connection);
            mBlockedContent.setText(R.string.network_error_exception);
            break;

          default:
            break;
        }
        mBlockedLayout.setVisibility(View.VISIBLE);
      } else {
        mBlockedLayout.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Setup arguments.
   */
  private void applyArguments() {
    // Configure progress bar
    mProgressBar.setProgressTintList(ColorStateList.valueOf(requireContext().getColor(R.color.bg_blue_bright)));

    // Configure browser
    Bundle args = getArguments();
    // Only an active tab gets clients and loads content; an inactive tab stays empty. A non-empty
    // arg_url wins over saved web state in the same bundle. tabIndex is 0 when the key is missing.
    if (args != null && !args.isEmpty()) {
      tabIndex = args.getInt("arg_tab_item");
      boolean active = args.getBoolean("arg_tab_active");
      if (active) {
        attachWebClients();
        String url = args.getString("arg_url");
        if (url != null && !url.isEmpty()) {
          loadUrl(url);
        } else {
          restoreWebState(args);
        }
      }
    }
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Overrides">

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_web_view, container, false);
    // Binding must come before the settings and argument steps. applyArguments uses mProgressBar
    // without a null check.
    unbinder = ButterKnife.bind(this, view);

    // Web view setup
    configureWebSettings();

    // Read arguments
    applyArguments();

    return view;
  }

  @Override
  public void onDestroyView() {
    // Unbinds after the superclass call. Afterwards the bound fields are null, which is why the
    // public methods check the views for null.
    super.onDestroyView();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  // </editor-fold>

  // <editor-fold defaultstate="collapsed" desc="Methods">

  /**
   * Whether current page can go back.
   *
   * @return Value
   */
  public boolean canGoBack() {
    return mWebView != null && mWebView.canGoBack();
  }

  /**
   * Whether browser can go forward.
   *
   * @return Value
   */
  public boolean canGoForward() {
    return mWebView != null && mWebView.canGoForward();
  }

  /**
   * Capture web view bitmap.
   *
   * @return Value
   */
  public Bitmap captureBitmap() {
    if (mWebView != null && mWebView.getWidth() > 0
        && mWebView.getHeight() > 0) {

      // The thumbnail is half the view size in each dimension, and the canvas is scaled to match.
      // For example, a 1080x1920 view gives a 540x960 bitmap. Returns null until the view has been
      // laid out with a non-zero size.
      int bitmapWidth = (int) (mWebView.getWidth() * 0.5);
      int bitmapHeight = (int) (mWebView.getHeight() * 0.5);

      Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      canvas.scale(0.5f, 0.5f);
      mWebView.draw(canvas);
      return bitmap;
    }
    return null;
  }

  /**
   * Clear browser history.
   */
  public void clearHistory() {
    if (mWebView != null) {
      mWebView.clearHistory();
    }
  }

  /**
   * Load blank page.
   */
  public void loadBlankPage() {
    url = null;
    if (mWebView != null) {
      mWebView.loadUrl("about:blank");
    }
  }

  /**
   * Get list of visited urls.
   *
   * @return List
   */
  public WebBackForwardList copyBackForwardList() {
    if (mWebView != null) {
      return mWebView.copyBackForwardList();
    }
    return null;
  }

  /**
   * Set current tab index in the tabs list.
   *
   * @param tabIndex Tab index
   */
  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
    attachWebClients();
  }

  /**
   * Get current tab index in the tabs list.
   *
   * @return Value
   */
  public int getTabIndex() {
    return tabIndex;
  }

  /**
   * Get fragment url.
   *
   * @return Value
   */
  public String getUrl() {
    return url != null ? url : "";
  }

  /**
   * Return current page title.
   *
   * @return Value
   */
  public String getPageTitle() {
    return mWebView != null ? mWebView.getTitle() : "";
  }

  /**
   * Return current page url.
   *
   * @return Value
   */
  public String getPageUrl() {
    return mWebView != null ? mWebView.getUrl() : "";
  }

  /**
   * Return to the previous page.
   */
  public void goBack() {
    goBack(true);
  }

  /**
   * Return to the previous page.
   *
   * @param navigation Navigation flag
   */
  public void goBack(boolean navigation) {
    // Stops the current load first. Does nothing more when there is no history to go back to.
    stopLoading();
    if (mWebView != null && mWebView.canGoBack()) {
      mWebView.goBack();
    }
  }

  /**
   * Return to the forward page.
   */
  public void goForward() {
    goForward(true);
  }

  /**
   * Return to the forward page.
   *
   * @param navigation Navigation flag
   */
  public void goForward(boolean navigation) {
    stopLoading();
    if (mWebView != null && mWebView.canGoForward()) {
      mWebView.goForward();
    }
  }

  /**
   * Called by browser activity to attach web view callback.
   *
   * @param fragmentCallback Callback
   */
  public void setListener(WebViewCallback fragmentCallback) {
    listener = fragmentCallback;
  }

  /**
   * Whether blocked view is visible.
   *
   * @return Value
   */
  public boolean isBlockedVisible() {
    return mBlockedLayout != null && mBlockedLayout.getVisibility() == View.VISIBLE;
  }

  /**
   * Clear fragment resources.
   */
  public void release() {
    // Stops loading, then drops listeners and clients. After release, loadUrl does nothing.
    stopLoading();
    clearScrollListener();
    detachWebClients();
  }

  /**
   * Loading attached url address.
   */
  public void loadUrl(String url) {
    loadUrl(url, false);
  }

  /**
   * Loading attached url address.
   *
   * @param local Whether to load the url directly in the web view
   */
  public void loadUrl(String url, boolean local) {
    // Stop loading current page
    stopLoading();
    // local loads straight into the web view, bypassing the client's loadUrl. Nothing loads while
    // clients are detached.
    if (webViewClient != null && mWebView != null) {
      if (local) {
        mWebView.loadUrl(url);
      } else {
        webViewClient.loadUrl(mWebView, url);
      }
    }
  }

  /**
   * Refresh page with url.
   */
  public void reloadPage() {
    if (mWebView != null) {
      mWebView.reload();
    }
  }

  /**
   * Mark page as loaded.
   *
   * @param complete Whether the page loaded to its end
   * @param url Url
   */
  public void markPageLoaded(boolean complete, String url) {
    // From now on restoreWebState skips restoring, so saved state never replaces a page that has
    // loaded.
    loaded = true;
    // A page that loaded to its end is the tab's page, and its head is kept for its icon.
    if (complete && mWebView != null) {
      this.url = url;
      mWebView.evaluateJavascript("document.head.innerHTML", this::keepPageHead);
    }
  }

  private void keepPageHead(String head) {
    try {
      Object value = new JSONTokener(head).nextValue();
      pageHead = value instanceof String ? (String) value : null;
    } catch (JSONException e) {
      pageHead = null;
    }
  }

  /**
   * The head of the loaded page, whose links name its icons.
   */
  public String getPageHead() {
    return pageHead;
  }

  public void setPageLoaded(boolean loaded) {
    this.loaded = loaded;
  }

  public void setStateSaved(boolean stateSaved) {
    this.stateSaved = stateSaved;
  }

  public void setSnapshotTaken(boolean snapshotTaken) {
    this.snapshotTaken = snapshotTaken;
  }

  /**
   * Whether there is a page to ask the filter about again.
   */
  public boolean canRefresh() {
    return mWebView != null && !TextUtils.isEmpty(mWebView.getUrl());
  }

  /**
   * Sends the shown page to the filter again.
   */
  public void prepareRefresh() {
    loadUrl(mWebView.getUrl());
  }

  public void clearWebViewFocus() {
    if (mWebView != null) {
      mWebView.clearFocus();
    }
  }

  /**
   * Request focus for webview.
   */
  public boolean requestWebFocus() {
    return mWebView != null && mWebView.requestFocus();
  }

  /**
   * Store web session state
   *
   * @param state Bundle to store state
   * @return Backward list
   */
  public WebBackForwardList saveWebState(Bundle state) {
    return mWebView != null ? mWebView.saveState(state) : null;
  }

  /**
   * Restore web session state
   *
   * @param state Bundle with state
   * @return Backward list
   */
  public WebBackForwardList restoreWebState(Bundle state) {
    // If already loaded then no need to reload it
    return mWebView != null && !loaded ? mWebView.restoreState(state) : null;
  }

  /**
   * Set progress for webview.
   *
   * @param progress Value
   */
  public void setProgress(int progress) {
    if (mProgressBar != null) {
      mProgressBar.setProgress(progress);
    }
  }

  /**
   * Set progress visibility for webview.
   *
   * @param visibility Value
   */
  public void setProgressVisibility(int visibility) {
    if (mProgressBar != null) {
      mProgressBar.setVisibility(visibility);
    }
  }

  /**
   * Attach scroll listener for the started page.
   *
   * @param url URL
   */
  public void onPageStarted(String url) {
    attachScrollListener();
  }

  /**
   * Stop loading current page
   */
  public void stopLoading() {
    if (mWebView != null) {
      mWebView.stopLoading();
    }
  }

  /**
   * Set whether webview receives clicks.
   */
  public void setWebClickable(boolean clickable) {
    if (mWebView != null) {
      mWebView.setClickable(clickable);
    }
  }

  /**
   * Set whether webview receives focus.
   */
  public void setWebFocusable(boolean focusable) {
    if (mWebView != null) {
      mWebView.setFocusable(focusable);
    }
  }

  /**
   * Set whether webview receives focus in touch mode.
   */
  public void setWebFocusableInTouchMode(boolean focusableInTouchMode) {
    if (mWebView != null) {
      mWebView.setFocusableInTouchMode(focusableInTouchMode);
    }
  }

  // </editor-fold>
}
