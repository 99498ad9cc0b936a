package app.store;

import app.event.Event;
import app.event.EventContext;

/** Keeps events until they are sent. */
public interface EventStore {
    Iterable<Event> getPendingEvents();

    void save(Event event, EventContext context);
}
