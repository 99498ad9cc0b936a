package app.registry;

import app.event.EventContext;

/** A backend that events are sent to. */
public interface TransportBackend {
    /** The context to store the event with, made from the caller's one. */
    EventContext prepare(EventContext context);
}
