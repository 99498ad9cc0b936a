/*
 * Wraps a single String as a BaseItem list item, fixed at construction and returned unchanged.
 */
package app.list.items;

import app.list.BaseItem;

public class StringItem extends BaseItem {

    private final String value;

    public StringItem(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
