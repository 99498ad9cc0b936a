package listeners;

/**
 * Actions of the browser's overflow menu.
 */
public interface MenuListener {
    void onNewTab();

    void onToggleFavorite();

    void onOpenStore();

    void onSettings();

    void onRefreshFilter();

    void onTabs();

    void onFavorites();

    void onHistory();

    void onForward();
}
