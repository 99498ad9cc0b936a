package events;

/**
 * Asks for one time limit of the profile, by id.
 */
public class LoadTimeLimitEvent {
    public final long id;

    public LoadTimeLimitEvent(long id) {
        this.id = id;
    }
}
