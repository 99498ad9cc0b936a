package events;

import net.bratelor.api.locker.models.Favorite;

/**
 * A favorite whose name or url changed.
 */
public class UpdateFavoriteEvent {
    public final Favorite data;

    public UpdateFavoriteEvent(Favorite data) {
        this.data = data;
    }
}
