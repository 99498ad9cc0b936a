package app.backend;

import java.util.concurrent.Executor;

import app.store.EventStore;
import app.tasks.TaskRunner;
import e6.a_2;
import r1.b_2;

/**
 * Builds an EventScheduler from one provider per dependency.
 */
public final class EventSchedulerFactory implements b_2<EventScheduler> {
  private final a_2<Executor> executorProvider;

  private final a_2<EventStore> storeProvider;

  private final a_2<JobScheduler> schedulerProvider;

  private final a_2<TaskRunner> taskRunnerProvider;

  public EventSchedulerFactory(
      a_2<Executor> executorProvider,
      a_2<EventStore> storeProvider,
      a_2<JobScheduler> schedulerProvider,
      a_2<TaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public EventScheduler get() {
    // Providers are read on every call and a new scheduler is built each time. The order is
    // executor, store, scheduler, task runner, which differs from EventDispatcherFactory.
    return createInstance(executorProvider.get(), storeProvider.get(), schedulerProvider.get(), taskRunnerProvider.get());
  }

  public static EventSchedulerFactory newInstance(a_2<Executor> executorProvider, a_2<EventStore> storeProvider, a_2<JobScheduler> schedulerProvider, a_2<TaskRunner> taskRunnerProvider) {
    return new EventSchedulerFactory(executorProvider, storeProvider, schedulerProvider, taskRunnerProvider);
  }

  public static EventScheduler createInstance(Executor executor, EventStore store, JobScheduler scheduler, TaskRunner taskRunner) {
    return new EventScheduler(executor, store, scheduler, taskRunner);
  }
}
