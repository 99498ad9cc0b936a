/*
 * Forwards the WebView's progress and title reports unchanged to the tab's WebViewCallback,
 * alongside AppWebViewClient's page reports.
 */
package clients;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import callbacks.WebViewCallback;

/**
 * Reports a tab's loading progress and page titles to its callback.
 */
public class AppWebChromeClient extends WebChromeClient {
    private final WebViewCallback listener;

    public AppWebChromeClient(WebViewCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        listener.updateProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The URL is read from the view when the title arrives, since the title callback carries
        // none.
        listener.onTitleReceived(title, view.getUrl());
    }
}
