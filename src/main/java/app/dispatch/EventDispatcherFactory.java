/*
 * Creates EventDispatcher objects for a Dagger-style graph. The five dependency providers are
 * kept, and get() asks each one for a value and hands them to createDispatcher, which calls the
 * public EventDispatcher constructor. newInstance builds the factory from providers, and
 * createDispatcher can be used directly with ready values.
 */
package app.dispatch;

import java.util.concurrent.Executor;

import app.backend.JobScheduler;
import app.registry.BackendRegistry;
import app.store.EventStore;
import app.tasks.TaskRunner;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class EventDispatcherFactory implements Factory<EventDispatcher> {
  private final Provider<Executor> executorProvider;

  private final Provider<BackendRegistry> backendsProvider;

  private final Provider<JobScheduler> schedulerProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  public EventDispatcherFactory(
      Provider<Executor> executorProvider,
      Provider<BackendRegistry> backendsProvider,
      Provider<JobScheduler> schedulerProvider,
      Provider<EventStore> storeProvider,
      Provider<TaskRunner> taskRunnerProvider) {
    this.executorProvider = executorProvider;
    this.backendsProvider = backendsProvider;
    this.schedulerProvider = schedulerProvider;
    this.storeProvider = storeProvider;
    this.taskRunnerProvider = taskRunnerProvider;
  }

  @Override
  public EventDispatcher get() {
    // The order here is executor, backends, scheduler, store, then task runner, matching the
    // constructor. Scheduler and store come in the reverse order from the EventScheduler factory,
    // but because their types differ, a swap fails to compile.
    return createDispatcher(executorProvider.get(), backendsProvider.get(), schedulerProvider.get(), storeProvider.get(), taskRunnerProvider.get());
  }

  public static EventDispatcherFactory newInstance(Provider<Executor> executorProvider, Provider<BackendRegistry> backendsProvider, Provider<JobScheduler> schedulerProvider, Provider<EventStore> storeProvider, Provider<TaskRunner> taskRunnerProvider) {
    return new EventDispatcherFactory(executorProvider, backendsProvider, schedulerProvider, storeProvider, taskRunnerProvider);
  }

  public static EventDispatcher createDispatcher(Executor executor, BackendRegistry backends, JobScheduler scheduler, EventStore store, TaskRunner taskRunner) {
    return new EventDispatcher(executor, backends, scheduler, store, taskRunner);
  }
}
