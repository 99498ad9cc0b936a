package events;

import net.bratelor.api.locker.models.Favorite;

/**
 * The profile's favorites, as loaded from the server.
 */
public class FavoritesEventData extends ListEvent<Favorite> {
}
