package app.list;

/**
 * Base of the items that are posted on the bus or held in lists. An item may carry an id.
 */
public class BaseItem {

    private final Long id;

    public BaseItem() {
        this.id = null;
    }

    public BaseItem(long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }
}
