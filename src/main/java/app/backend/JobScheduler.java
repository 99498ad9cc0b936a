package app.backend;

import app.event.Event;

/** Schedules the upload of an event. */
public interface JobScheduler {
    void schedule(Event event, int attempt);
}
