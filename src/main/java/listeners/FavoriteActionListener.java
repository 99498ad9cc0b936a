package listeners;

/**
 * Told when the user deletes a favorite from the favorites list.
 */
public interface FavoriteActionListener {
    void onFavoriteDeleted(Long favoriteId);
}
