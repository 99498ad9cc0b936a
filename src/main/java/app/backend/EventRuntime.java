/*
 * Bundles the collaborators that an event upload works with into one holder whose references never
 * change after construction; it has no behaviour of its own, and its package-private fields can be
 * read only by code in app.backend.
 */
package app.backend;

import android.content.Context;

import java.util.concurrent.Executor;

import app.registry.BackendRegistry;
import app.store.EventConfig;
import app.store.EventStore;
import app.tasks.TaskRunner;
import app.time.Clock;

/**
 * The uploader that RuntimeFactory builds, holding what an upload needs. The upload itself is not
 * part of this program.
 */
public class EventRuntime {
    final Context context;
    final BackendRegistry backendRegistry;
    final EventStore store;
    final JobScheduler scheduler;
    final Executor executor;
    final TaskRunner taskRunner;
    final Clock primaryClock;
    final Clock secondaryClock;
    final EventConfig config;

    /**
     * The constructor is package-private, so instances come only from code in app.backend; each
     * argument is stored as given, with no null checks.
     */
    EventRuntime(Context context, BackendRegistry backendRegistry, EventStore store, JobScheduler scheduler, Executor executor, TaskRunner taskRunner, Clock primaryClock, Clock secondaryClock, EventConfig config) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.taskRunner = taskRunner;
        this.primaryClock = primaryClock;
        this.secondaryClock = secondaryClock;
        this.config = config;
    }
}
