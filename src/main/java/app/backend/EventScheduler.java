/*
 * On start, hands a job to the executor that runs, through the task runner, one pass over the
 * store's pending events and schedules each of them with the job scheduler, passing 1 as the
 * second argument. The four fields are set once in the package-private constructor and are only
 * read afterwards.
 */
package app.backend;

import java.util.concurrent.Executor;

import app.event.Event;
import app.store.EventStore;
import app.tasks.TaskRunner;

public class EventScheduler {
    private final Executor executor;
    private final EventStore store;
    private final JobScheduler scheduler;
    private final TaskRunner taskRunner;

    EventScheduler(
            Executor executor,
            EventStore store,
            JobScheduler scheduler,
            TaskRunner taskRunner) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.taskRunner = taskRunner;
    }

    public void start() {
        executor.execute(
                this::runScheduling
        );
    }

    private void runScheduling() {
        taskRunner.execute(
                this::scheduleStoredEvents
        );
    }

    private Object scheduleStoredEvents() {

        Iterable<Event> events =
                store.getPendingEvents();

        // An empty pending set ends the pass without any schedule call.
        for (Event event : events) {
            scheduler.schedule(
                    event, 1
            );
        }

        return null;
    }
}
