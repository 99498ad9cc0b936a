/*
 * Wraps a single Favorite model as a BaseItem list item, set once in the constructor.
 */
package app.list.items;

import net.bratelor.api.locker.models.Favorite;

import app.list.BaseItem;

public class FavoriteItem extends BaseItem {

    private final Favorite favorite;

    public FavoriteItem(Favorite favorite) {
        this.favorite = favorite;
    }

    public Favorite getFavorite() {
        return favorite;
    }
}
