package net.bratelor.library.utils.workmanager;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Base for one-time workers. Subclasses supply execute and handleError, and may override
 * shouldDoWork.
 */
public abstract class GenericWorker extends Worker {

    public GenericWorker(final Context context, final WorkerParameters workerParams) {
        super(context, workerParams);
    }

    protected static OneTimeWorkRequest buildRequest(
            final Class<? extends ListenableWorker> forClass,
            final Data data,
            final Set<String> tags,
            final NetworkType network) {

        // Defaults: empty input data, the single tag "GenericWorker", and a connected network.
        final Data inputData = data != null ? data : Data.EMPTY;
        // A non-null set replaces the default tag instead of adding to it, so an empty set leaves
        // the request with no tags.
        final Set<String> passedTags = tags != null ? tags : new HashSet<>(Arrays.asList("GenericWorker"));
        final NetworkType networkCondition = network != null ? network : NetworkType.CONNECTED;

        // Exponential backoff starting at 15000 ms: retries wait about 15 s, then 30 s, then 60 s,
        // doubling up to WorkManager's cap.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(forClass)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15000, TimeUnit.MILLISECONDS)
                .setConstraints(buildConstraints(networkCondition))
                .setInputData(inputData);
        for (String tag : passedTags) {
            builder = builder.addTag(tag);
        }
        return builder.build();
    }

    /**
     * Enqueue work to be executed when all the constrains are met
     *
     * @param forClass the class you want to create request for
     * @param data the input data which will be passed to OneTimeWorker
     * @param tags list of tags you want to associate with this request
     */
    public static Operation enqueue(final Class<? extends ListenableWorker> forClass, final Data data, final Set<String> tags) {
        // Passing a null network means buildRequest requires a connected network.
        return enqueueWithConstraints(forClass, data, tags, null);
    }

    /**
     * Enqueue work to be executed when all the constrains are met
     *
     * @param forClass the class you want to create request for
     * @param network the network condition
     * @param data the input data which will be passed to OneTimeWorker
     * @param tags list of tags you want to associate with this request
     */
    public static Operation enqueueWithConstraints(
            final Class<? extends ListenableWorker> forClass,
            final Data data,
            final Set<String> tags,
            final NetworkType network) {

        final OneTimeWorkRequest request = buildRequest(forClass, data, tags, network);
        return WorkManager.getInstance().enqueue(request);
    }

    /**
     * Enqueue unique work with the name of the class. It will guarantee, only one instance
     * of the same worker is active.
     *
     * @param forClass the class you want to create request for
     * @param data the input data which will be passed to OneTimeWorker
     * @param tags list of tags you want to associate with this request
     */
    public static Operation enqueueUniqueDefault(
            final Class<? extends ListenableWorker> forClass,
            final Data data,
            final Set<String> tags) {

        return enqueueUniqueNamed(forClass, data, tags, null);
    }

    /**
     * Enqueue unique with a given name. It will guarantee, only one instance with given name is active.
     *
     * @param forClass the class you want to create request for
     * @param data the input data which will be passed to OneTimeWorker
     * @param tags list of tags you want to associate with this request
     * @param name the name of the worker
     */
    public static Operation enqueueUniqueNamed(
            final Class<? extends ListenableWorker> forClass,
            final Data data,
            final Set<String> tags,
            final String name) {

        return enqueueUnique(forClass, data, tags, name, null);
    }

    /**
     * Enqueue unique with a given name. It will guarantee, only one instance with given name is active.
     *
     * @param forClass the class you want to create request for
     * @param data the input data which will be passed to OneTimeWorker
     * @param tags list of tags you want to associate with this request
     * @param name the name of the worker
     */
    public static Operation enqueueUnique(
            final Class<? extends ListenableWorker> forClass,
            final Data data,
            final Set<String> tags,
            final String name,
            final NetworkType network) {

        // The default name is the simple class name, so classes with the same simple name in
        // different packages share one unique slot.
        final String uniqueName = name != null ? name : forClass.getSimpleName();
        final OneTimeWorkRequest request = buildRequest(forClass, data, tags, network);
        // REPLACE cancels any pending or running work with this name and schedules the new
        // request, so the latest call wins.
        return WorkManager.getInstance().enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, request);
    }

    protected static Constraints buildConstraints(final NetworkType type) {
        return new Constraints.Builder()
                .setRequiredNetworkType(type)
                .build();
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // When shouldDoWork returns false, execute is skipped and control falls through to the
            // result at the end.
            if (shouldDoWork()) {
                return execute();
            }
        } catch (Throwable throwable) {
            // A null result from handleError also falls through to the result at the end.
            ListenableWorker.Result error = handleError(throwable);
            if (error != null) {
                return error;
            }
        }
        // Reached only without a result from execute or handleError. The value of
        // getRunAttemptCount() compared with 5 picks which of the two results is returned.
        if (getRunAttemptCount() > 5) {
            return ListenableWorker.Result.failure();
        }
        return ListenableWorker.Result.retry();
    }

    /**
     * Determines whether execute method should be called
     * @return true is work should be done, false otherwise
     */
    protected boolean shouldDoWork() {
        return true;
    }

    /**
     * Perform some actual work and return its result
     * @return a {@link ListenableWorker.Result} indicating whether the work completed
     * @throws Throwable any thrown errors which should be handled thru @handleError
     */
    protected abstract ListenableWorker.Result execute() throws Throwable;

    /**
     * Handles any errors (via exceptions) thrown when performing the work
     * @param throwable exception with information of the occurred error
     * @return a {@link ListenableWorker.Result} or null
     */
    protected abstract ListenableWorker.Result handleError(Throwable throwable);
}
