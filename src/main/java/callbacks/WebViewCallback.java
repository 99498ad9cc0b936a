package callbacks;

/**
 * What a browser tab's web view reports to the screen that shows it: page start, finish, error,
 * title and progress, each request of the page for the URL filter, and toolbar scrolling. The
 * pending flag marks a URL waiting to be loaded in the current tab.
 */
public interface WebViewCallback {
    void hideToolbar();

    void showToolbar();

    void onUrlRequest(boolean ajax, String url, String method, String referer, String cookie, String body);

    boolean isUrlPending();

    void setUrlPending(boolean urlPending);

    void onPageError(String error, String url);

    void openUrl(String url);

    void onTitleReceived(String title, String url);

    void updateProgress(int progress);

    void onPageLoaded(boolean normalComplete, String title, String url);

    void onPageLoading(String url);
}
