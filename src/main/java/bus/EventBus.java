/*
 * Keeps a registry from each subscriber object to its annotated one-argument methods; register
 * fills it and deliver reads it. post either delivers at once on the main thread or queues
 * delivery there, so handlers run only on the main thread. The reflection scan runs once per class
 * and is cached, and registry reads and writes share the instance lock.
 */
package bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import eventbus.EventSubscribe;

/**
 * The app's one event bus. A posted object reaches every registered {@link EventSubscribe} method
 * whose single parameter accepts it (its class or a superclass). Posts made off the main thread are
 * delivered on the main thread.
 */
public final class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    /**
     * Keyed by identity, so two subscribers that are equal() stay separate, and registering the
     * same object again replaces its entry instead of doubling deliveries.
     */
    private final Map<Object, List<Method>> subscribers = new IdentityHashMap<>();
    /** The subscribe methods of each class that has registered, found once. */
    private final Map<Class<?>, List<Method>> methodsByClass = new HashMap<>();
    private Handler mainHandler;

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        List<Method> methods = methodsByClass.get(subscriber.getClass());
        if (methods == null) {
            methods = new ArrayList<>();
            final Set<String> seen = new HashSet<>();
            // an override keeps the subscription of the method it overrides
            for (Class<?> type = subscriber.getClass(); type != null; type = type.getSuperclass()) {
                for (Method method : type.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(EventSubscribe.class) && method.getParameterTypes().length == 1
                            && seen.add(method.getName() + method.getParameterTypes()[0].getName())) {
                        // Lets private handler methods be invoked.
                        method.setAccessible(true);
                        methods.add(method);
                    }
                }
            }
            methodsByClass.put(subscriber.getClass(), methods);
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(() -> deliver(event));
    }

    private void deliver(Object event) {
        final List<Map.Entry<Object, List<Method>>> targets;
        synchronized (this) {
            // Copying under the lock lets handlers register or unregister while the loop runs, and
            // no lock is held during invoke.
            targets = new ArrayList<>(subscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> target : targets) {
            for (Method method : target.getValue()) {
                // Skips a subscriber that an earlier handler of the same event has unregistered.
                if (!method.getParameterTypes()[0].isInstance(event) || !isRegistered(target.getKey())) {
                    continue;
                }
                try {
                    method.invoke(target.getKey(), event);
                } catch (InvocationTargetException e) {
                    // A handler's exception stops delivery to the rest and reaches post's caller,
                    // or the main looper for a queued post.
                    throw new RuntimeException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }
}
