package app.event;

/** What goes with an event to its backend; the backend prepares it before the event is stored. */
public interface EventContext {
}
