package app.tasks;

/** Runs a task that reads or changes the event store as one unit. */
public interface TaskRunner {
    void execute(Runnable task);
}
