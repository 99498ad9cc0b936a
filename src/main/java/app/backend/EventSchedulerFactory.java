/*
 * Builds EventScheduler objects for a Dagger-style object graph. The four providers are kept, and
 * each get() asks every provider for a value and passes them to createInstance. newInstance wraps
 * the providers in a factory, while createInstance takes ready values and needs no providers at
 * all.
 */
package app.backend;

import java.util.concurrent.Executor;

import app.store.EventStore;
import app.tasks.TaskRunner;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class EventSchedulerFactory implements Factory<EventScheduler> {
  private final Provider<Executor> executorProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<JobScheduler> schedulerProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  public EventSchedulerFactory(
      Provider<Executor> executorProvider,
      Provider<EventStore> storeProvider,
      Provider<JobScheduler> schedulerProvider,
      Provider<TaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public EventScheduler get() {
    // Values must follow the constructor's parameter order: executor, store, scheduler, then task
    // runner.
    return createInstance(executorProvider.get(), storeProvider.get(), schedulerProvider.get(), taskRunnerProvider.get());
  }

  public static EventSchedulerFactory newInstance(Provider<Executor> executorProvider, Provider<EventStore> storeProvider, Provider<JobScheduler> schedulerProvider, Provider<TaskRunner> taskRunnerProvider) {
    return new EventSchedulerFactory(executorProvider, storeProvider, schedulerProvider, taskRunnerProvider);
  }

  public static EventScheduler createInstance(Executor executor, EventStore store, JobScheduler scheduler, TaskRunner taskRunner) {
    // This call compiles only because the factory shares app.backend with EventScheduler, whose
    // constructor is package-private.
    return new EventScheduler(executor, store, scheduler, taskRunner);
  }
}
