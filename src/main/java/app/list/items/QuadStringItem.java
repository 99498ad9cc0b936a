package app.list.items;

import app.list.BaseItem;

public class QuadStringItem extends BaseItem {

    private final String first;
    private final String second;

    private final String third;

    private final String fourth;

    /**
     * Stores the four strings exactly as given. Any of them may be null, and they cannot change
     * later.
     */
    public QuadStringItem(String first, String second,String third,String fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth =fourth;
    }

    /**
     * The no-argument form leaves all four values null, so readers must handle null.
     */
    public QuadStringItem() {
        this(null, null, null, null);
    }

    public String getSecond() {
        return second;
    }

    public String getThird() {
        return third;
    }

    public String getFourth() {
        return fourth;
    }

    public String getFirst() {
        return first;
    }
}
