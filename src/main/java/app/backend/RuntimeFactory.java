package app.backend;

import android.content.Context;

import java.util.concurrent.Executor;

import app.registry.BackendRegistry;
import app.store.EventConfig;
import app.store.EventStore;
import app.tasks.TaskRunner;
import app.time.Clock;
import e6.a_2;
import r1.b_2;

/**
 * Builds an EventRuntime from nine providers, one per constructor argument.
 */
public final class RuntimeFactory implements b_2<EventRuntime> {
  private final a_2<Context> contextProvider;

  private final a_2<BackendRegistry> backendRegistryProvider;

  private final a_2<EventStore> storeProvider;

  private final a_2<JobScheduler> schedulerProvider;

  private final a_2<Executor> executorProvider;

  private final a_2<TaskRunner> taskRunnerProvider;

  /**
   * Both clock providers have the type Clock, so swapping them still compiles and silently
   * exchanges the clocks.
   */
  private final a_2<Clock> primaryClockProvider;

  private final a_2<Clock> secondaryClockProvider;

  private final a_2<EventConfig> configProvider;

  public RuntimeFactory(
      a_2<Context> contextProvider,
      a_2<BackendRegistry> backendRegistryProvider,
      a_2<EventStore> storeProvider,
      a_2<JobScheduler> schedulerProvider,
      a_2<Executor> executorProvider,
      a_2<TaskRunner> taskRunnerProvider,
      a_2<Clock> primaryClockProvider,
      a_2<Clock> secondaryClockProvider,
      a_2<EventConfig> configProvider) {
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
    // Every call reads all providers again and builds a new runtime. Argument order must match
    // createInstance exactly.
    return createInstance(contextProvider.get(), backendRegistryProvider.get(), storeProvider.get(), schedulerProvider.get(), executorProvider.get(), taskRunnerProvider.get(), primaryClockProvider.get(), secondaryClockProvider.get(), configProvider.get());
  }

  public static RuntimeFactory newInstance(a_2<Context> contextProvider, a_2<BackendRegistry> backendRegistryProvider, a_2<EventStore> storeProvider, a_2<JobScheduler> schedulerProvider, a_2<Executor> executorProvider, a_2<TaskRunner> taskRunnerProvider, a_2<Clock> primaryClockProvider, a_2<Clock> secondaryClockProvider, a_2<EventConfig> configProvider) {
    return new RuntimeFactory(contextProvider, backendRegistryProvider, storeProvider, schedulerProvider, executorProvider, taskRunnerProvider, primaryClockProvider, secondaryClockProvider, configProvider);
  }

  /**
   * The primary clock comes before the secondary one. Keep this order in step with the
   * EventRuntime constructor.
   */
  public static EventRuntime createInstance(Context context, BackendRegistry backendRegistry, EventStore store, JobScheduler scheduler, Executor executor, TaskRunner taskRunner, Clock primaryClock, Clock secondaryClock, EventConfig config) {
    return new EventRuntime(context, backendRegistry, store, scheduler, executor, taskRunner, primaryClock, secondaryClock, config);
  }
}
