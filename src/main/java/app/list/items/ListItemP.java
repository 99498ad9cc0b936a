/*
 * An empty BaseItem subclass that adds no fields or methods of its own.
 */
package app.list.items;

import app.list.BaseItem;

public class ListItemP extends BaseItem {
}
