/*
 * Sends events in two stages. send() returns at once after handing dispatch() to the executor.
 * dispatch() looks up the backend named by the event's transport, lets it prepare the context,
 * queues storing and scheduling on the task runner, and then reports to the callback. The callback
 * receives null on success, an IllegalArgumentException when no backend is registered, or any
 * exception thrown during lookup, preparation or queuing.
 */
package app.dispatch;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import app.backend.JobScheduler;
import app.callback.DispatchCallback;
import app.event.Event;
import app.event.EventContext;
import app.event.TransportLog;
import app.registry.BackendRegistry;
import app.registry.TransportBackend;
import app.store.EventStore;
import app.tasks.TaskRunner;

public class EventDispatcher implements EventSender {

    /**
     * Logs under the TransportLog class name rather than this class's name, so these warnings
     * appear under that logger.
     */
    private static final Logger LOGGER = Logger.getLogger(TransportLog.class.getName());
    private final Executor executor;
    private final BackendRegistry backends;
    private final JobScheduler scheduler;
    private final EventStore store;
    private final TaskRunner taskRunner;

    public EventDispatcher(
            Executor executor,
            BackendRegistry backends,
            JobScheduler scheduler,
            EventStore store,
            TaskRunner taskRunner) {

        this.executor = executor;
        this.backends = backends;
        this.scheduler = scheduler;
        this.store = store;
        this.taskRunner = taskRunner;
    }

    @Override
    public void send(Event event, EventContext context, DispatchCallback callback) {
        executor.execute(
                () -> dispatch(event, callback, context));
    }

    private void dispatch(Event event, DispatchCallback callback, EventContext context) {
        try {
            TransportBackend backend =
                    backends.get(event.getTransport());

            // An unknown transport ends the dispatch here, and nothing is stored or scheduled.
            if (backend == null) {
                String message =
                        String.format(
                                "Transport backend '%s' is not registered",
                                event.getTransport()
                        );
                LOGGER.warning(message);
                callback.onResult(new IllegalArgumentException(message));
                return;
            }

            EventContext schedulingContext = backend.prepare(context);

            taskRunner.execute(
                    () -> storeAndSchedule(event, schedulingContext));

            callback.onResult(null);

        } catch (Exception exception) {
            // If callback.onResult(null) itself throws, this handler calls the callback a second
            // time, passing that exception.
            LOGGER.warning("Error scheduling event " + exception.getMessage());
            callback.onResult(exception);
        }
    }

    private Object storeAndSchedule(Event event, EventContext schedulingContext) {

        store.save(event, schedulingContext);

        scheduler.schedule(
                event, 1
        );

        return null;
    }
}
