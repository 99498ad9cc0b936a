package app.dispatch;

import java.util.concurrent.Executor;

import app.backend.JobScheduler;
import app.registry.BackendRegistry;
import app.store.EventStore;
import app.tasks.TaskRunner;
import e6.a_2;
import r1.b_2;

/**
 * Builds an EventDispatcher from one provider per dependency.
 */
public final class EventDispatcherFactory implements b_2<EventDispatcher> {
  private final a_2<Executor> executorProvider;

  private final a_2<BackendRegistry> backendsProvider;

  private final a_2<JobScheduler> schedulerProvider;

  private final a_2<EventStore> storeProvider;

  private final a_2<TaskRunner> taskRunnerProvider;

  public EventDispatcherFactory(
      a_2<Executor> executorProvider,
      a_2<BackendRegistry> backendsProvider,
      a_2<JobScheduler> schedulerProvider,
      a_2<EventStore> storeProvider,
      a_2<TaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public EventDispatcher get() {
    // Every call reads each provider again and returns a new dispatcher. Nothing is cached here.
    return createDispatcher(executorProvider.get(), backendsProvider.get(), schedulerProvider.get(), storeProvider.get(), taskRunnerProvider.get());
  }

  public static EventDispatcherFactory newInstance(a_2<Executor> executorProvider, a_2<BackendRegistry> backendsProvider, a_2<JobScheduler> schedulerProvider, a_2<EventStore> storeProvider, a_2<TaskRunner> taskRunnerProvider) {
    return new EventDispatcherFactory(executorProvider, backendsProvider, schedulerProvider, storeProvider, taskRunnerProvider);
  }

  /**
   * Builds a dispatcher directly from ready dependencies without going through providers. Argument
   * order must match the EventDispatcher constructor.
   */
  public static EventDispatcher createDispatcher(Executor executor, BackendRegistry backends, JobScheduler scheduler, EventStore store, TaskRunner taskRunner) {
    return new EventDispatcher(executor, backends, scheduler, store, taskRunner);
  }
}
