package events;

import java.util.List;

/**
 * A list posted on the bus or read from the server, e.g. the favorites that FavoritesWork loaded.
 */
public class ListEvent<T> {
    public List<T> data;
}
