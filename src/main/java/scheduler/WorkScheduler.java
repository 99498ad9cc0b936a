package scheduler;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * Starts WorkManager for the app and cancels its work.
 */
public final class WorkScheduler {
    private static final WorkScheduler INSTANCE = new WorkScheduler();

    public static WorkScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * @throws IllegalStateException when WorkManager is not set up and the application provides
     *                               no configuration
     */
    public static void start(Context context) {
        WorkManager.getInstance(context);
    }

    public static void startWith(Context context, Configuration configuration) {
        WorkManager.initialize(context, configuration);
    }

    public void cancelWork(String tag) {
        WorkManager.getInstance().cancelAllWorkByTag(tag);
    }
}
