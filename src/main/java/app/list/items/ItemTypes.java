/*
 * A BaseItem subclass that declares the ItemType enum, whose only constant is Default.
 */
package app.list.items;

import app.list.BaseItem;

public class ItemTypes extends BaseItem {

    public enum ItemType {
        Default;
    };

}
