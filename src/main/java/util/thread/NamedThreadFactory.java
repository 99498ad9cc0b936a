/*
 * Thread factory that wraps each task in PriorityRunnable, creates the thread with the JDK default
 * factory, and gives every thread the same fixed name.
 */
package util.thread;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {

    private final String name;
    private final ThreadFactory threadFactory = Executors.defaultThreadFactory();

    public NamedThreadFactory(String name) {
        Preconditions.checkNotNull(name, "Name must not be null");
        this.name = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        final Thread thread = threadFactory.newThread(new PriorityRunnable(runnable, /* unused */ 0));
        // Every thread gets this exact name; no counter is appended, so threads from one factory
        // cannot be told apart by name.
        thread.setName(name);
        return thread;
    }
}
