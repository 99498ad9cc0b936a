/*
 * Passes a long value straight to the BaseItem constructor and adds nothing else.
 */
package app.list.items;

import app.list.BaseItem;

public class LongIdItem extends BaseItem {

    public LongIdItem(long value) {
        super(value);
    }

}
