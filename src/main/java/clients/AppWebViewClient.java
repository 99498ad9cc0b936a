package clients;

import android.graphics.Bitmap;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import callbacks.WebViewCallback;

/**
 * Reports a tab's page loads to its callback and sends the URLs the tab asks for to the URL
 * filter: a URL to open goes there first (its answer loads it), and each request of a loaded page
 * goes there as an AJAX request.
 */
public class AppWebViewClient extends WebViewClient {
    private final WebViewCallback listener;
    /**
     * Set when the page being loaded failed, so its finish is not reported as a loaded page.
     */
    private boolean failed;

    public AppWebViewClient(WebViewCallback listener) {
        this.listener = listener;
    }

    /**
     * Asks the filter about the URL; the page is loaded once the filter lets it pass.
     */
    public void loadUrl(WebView view, String url) {
        listener.onUrlRequest(false, url, "GET", view.getUrl(), CookieManager.getInstance().getCookie(url), null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // a link or redirect of the page opens like a typed URL, through the filter
        if (!request.isForMainFrame()) {
            return false;
        }
        listener.openUrl(request.getUrl().toString());
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // the main document has been through the filter already
        if (!request.isForMainFrame()) {
            String url = request.getUrl().toString();
            listener.onUrlRequest(true, url, request.getMethod(), request.getRequestHeaders().get("Referer"),
                    CookieManager.getInstance().getCookie(url), null);
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        failed = false;
        // the blank page stands behind the favorites of an empty tab: only its end is reported
        if (!"about:blank".equals(url)) {
            listener.onPageLoading(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (!failed) {
            listener.onPageLoaded(true, view.getTitle(), url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame()) {
            failed = true;
            listener.onPageError(String.valueOf(error.getDescription()), request.getUrl().toString());
        }
    }
}
