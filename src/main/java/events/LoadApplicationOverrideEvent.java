package events;

/**
 * Asks for one application override, by id.
 */
public class LoadApplicationOverrideEvent {
    public final long id;

    public LoadApplicationOverrideEvent(long id) {
        this.id = id;
    }
}
