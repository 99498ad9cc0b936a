/*
 * Builds an EventDispatcher and an event scheduler from suppliers of fakes that all write to one
 * log. Tasks run inline on the calling thread, so the order of runner, store and scheduler calls
 * can be compared as a list. The only backend, "cct", maps any context to one prepared context.
 * Events are lambdas that only name their transport.
 */
package app.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import app.backend.EventSchedulerFactory;
import app.backend.JobScheduler;
import app.event.Event;
import app.event.EventContext;
import app.registry.TransportBackend;
import app.store.EventStore;
import app.tasks.TaskRunner;

public class EventDispatcherTest {
    private final List<String> log = new ArrayList<>();
    /**
     * Identity with this object shows whether save got the backend's context rather than the one
     * given to send.
     */
    private final EventContext prepared = new EventContext() { };
    /**
     * Only "cct" is registered, so backends::get gives null for any other name.
     */
    private final Map<String, TransportBackend> backends = Map.of("cct", context -> prepared);
    private final JobScheduler scheduler = (event, attempt) -> log.add("schedule " + event.getTransport() + " " + attempt);
    /**
     * Wraps each task in begin and end, so the log shows which calls ran inside it.
     */
    private final TaskRunner taskRunner = task -> { log.add("begin"); task.run(); log.add("end"); };
    private final EventStore store = new EventStore() {
        public Iterable<Event> getPendingEvents() {
            // Two pending events; the second has a transport that no backend is registered for.
            return List.of(() -> "cct", () -> "other");
        }

        public void save(Event event, EventContext context) {
            log.add("save " + event.getTransport() + (context == prepared ? " prepared" : ""));
        }
    };

    private EventDispatcher dispatcher() {
        // Runnable::run executes each task on the calling thread, so the log is complete when send
        // returns.
        return new EventDispatcherFactory(() -> Runnable::run, () -> backends::get, () -> scheduler, () -> store, () -> taskRunner).get();
    }

    @Test
    public void sendStoresTheEventWithThePreparedContextAndSchedulesIt() {
        // Starts non-null, so a null afterwards proves the callback ran and reported no error.
        Exception[] result = {new Exception("not called")};
        dispatcher().send(() -> "cct", new EventContext() { }, error -> result[0] = error);

        assertNull(result[0]);
        assertEquals(List.of("begin", "save cct prepared", "schedule cct 1", "end"), log);
    }

    @Test
    public void anUnknownBackendIsReportedAndNothingIsStored() {
        Exception[] result = {null};
        dispatcher().send(() -> "missing", new EventContext() { }, error -> result[0] = error);

        assertTrue(result[0] instanceof IllegalArgumentException);
        assertEquals("Transport backend 'missing' is not registered", result[0].getMessage());
        // Not even begin is logged: the backend lookup fails before the task runner is used.
        assertTrue(log.isEmpty());
    }

    @Test
    public void startSchedulesEveryPendingEvent() {
        // The scheduler factory gets no backend registry, so "other" is scheduled too, each event
        // at attempt 1.
        new EventSchedulerFactory(() -> Runnable::run, () -> store, () -> scheduler, () -> taskRunner).get().start();

        assertEquals(List.of("begin", "schedule cct 1", "schedule other 1", "end"), log);
    }
}
