package callbacks;

import java.util.List;

import events.ListEvent;
import events.FavoritesEventData;
import net.bratelor.api.locker.models.Favorite;

/**
 * Posts the loaded favorites as FavoritesEventData, as FavoritesWork does.
 */
public class FavoritesCallback extends ResponseCallback<List<Favorite>> {
    @Override
    protected Object result(List<Favorite> body) {
        ListEvent<Favorite> event = new FavoritesEventData();
        event.data = body;
        return event;
    }
}
