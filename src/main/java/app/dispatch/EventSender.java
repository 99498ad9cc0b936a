package app.dispatch;

import app.callback.DispatchCallback;
import app.event.Event;
import app.event.EventContext;

/** Takes an event for sending and reports the outcome to the callback. */
public interface EventSender {
    void send(Event event, EventContext context, DispatchCallback callback);
}
