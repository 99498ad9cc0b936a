package events;

/**
 * Asks for one call limit of the profile, by id.
 */
public class LoadCallLimitEvent {
    public final long id;

    public LoadCallLimitEvent(long id) {
        this.id = id;
    }
}
