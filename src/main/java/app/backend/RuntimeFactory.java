/*
 * Supplies EventRuntime objects through the Factory interface. Nine providers are stored at
 * construction, and get() asks each one for a value and forwards all nine, in a fixed order, to
 * createInstance, which calls the EventRuntime constructor directly. newInstance is a static way
 * to build the factory from the same providers, and createInstance can be called with ready values
 * and no providers.
 */
package app.backend;

import android.content.Context;

import java.util.concurrent.Executor;

import app.registry.BackendRegistry;
import app.store.EventConfig;
import app.store.EventStore;
import app.tasks.TaskRunner;
import app.time.Clock;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class RuntimeFactory implements Factory<EventRuntime> {
  private final Provider<Context> contextProvider;

  private final Provider<BackendRegistry> backendRegistryProvider;

  private final Provider<EventStore> storeProvider;

  private final Provider<JobScheduler> schedulerProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<TaskRunner> taskRunnerProvider;

  /**
   * The two Clock providers share a type, so only their position tells them apart. Swapping
   * primary and secondary anywhere in this class would still compile but would hand the runtime
   * its clocks reversed.
   */
  private final Provider<Clock> primaryClockProvider;

  private final Provider<Clock> secondaryClockProvider;

  private final Provider<EventConfig> configProvider;

  public RuntimeFactory(
      Provider<Context> contextProvider,
      Provider<BackendRegistry> backendRegistryProvider,
      Provider<EventStore> storeProvider,
      Provider<JobScheduler> schedulerProvider,
      Provider<Executor> executorProvider,
      Provider<TaskRunner> taskRunnerProvider,
      Provider<Clock> primaryClockProvider,
      Provider<Clock> secondaryClockProvider,
      Provider<EventConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.backendRegistryProvider = backendRegistryProvider;
    this.storeProvider = storeProvider;
    this.schedulerProvider = schedulerProvider;
    this.executorProvider = executorProvider;
    this.taskRunnerProvider = taskRunnerProvider;
    this.primaryClockProvider = primaryClockProvider;
    this.secondaryClockProvider = secondaryClockProvider;
    this.configProvider = configProvider;
  }

  @Override
  public EventRuntime get() {
    // Each call asks all nine providers for a value in parameter order. A provider that builds a
    // new object on each get() therefore gives each runtime its own instance of that dependency.
    return createInstance(contextProvider.get(), backendRegistryProvider.get(), storeProvider.get(), schedulerProvider.get(), executorProvider.get(), taskRunnerProvider.get(), primaryClockProvider.get(), secondaryClockProvider.get(), configProvider.get());
  }

  public static RuntimeFactory newInstance(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<EventStore> storeProvider, Provider<JobScheduler> schedulerProvider, Provider<Executor> executorProvider, Provider<TaskRunner> taskRunnerProvider, Provider<Clock> primaryClockProvider, Provider<Clock> secondaryClockProvider, Provider<EventConfig> configProvider) {
    return new RuntimeFactory(contextProvider, backendRegistryProvider, storeProvider, schedulerProvider, executorProvider, taskRunnerProvider, primaryClockProvider, secondaryClockProvider, configProvider);
  }

  public static EventRuntime createInstance(Context context, BackendRegistry backendRegistry, EventStore store, JobScheduler scheduler, Executor executor, TaskRunner taskRunner, Clock primaryClock, Clock secondaryClock, EventConfig config) {
    // Arguments reach the constructor in the order received, with context first and config last,
    // so this order must match EventRuntime's parameter list.
    return new EventRuntime(context, backendRegistry, store, scheduler, executor, taskRunner, primaryClock, secondaryClock, config);
  }
}
