package events;

/**
 * Asks for one schedule of the profile, by id.
 */
public class LoadScheduleEvent {
    public final long id;

    public LoadScheduleEvent(long id) {
        this.id = id;
    }
}
