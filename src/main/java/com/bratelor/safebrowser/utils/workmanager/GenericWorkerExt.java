package com.bratelor.safebrowser.utils.workmanager;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Operation;
import androidx.work.WorkerParameters;

import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import app.locker.api.ApiErrors;
import app.locker.api.LockerApi;
import app.locker.api.LockerService;
import app.browser.BrowserHelper;
import app.util.LogHelper;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.RetrofitException;
import net.bratelor.library.utils.workmanager.GenericWorker;
import session.AppSession;

/**
 * GenericWorkerExt class
 *
 */
public abstract class GenericWorkerExt extends GenericWorker {

    /**
     * Simplified constructor
     * @param context The application context
     * @param params The parameters
     */
    public GenericWorkerExt(Context context, WorkerParameters params)
    {
        super(context, params);

        // This runs on each worker construction, since a worker may start before the session was
        // initialized. An unconfigured session is left alone, and getApi may then find no
        // service.
        AppSession appSession = AppSession.INSTANCE;
        // initialize the API if it was not initialized before
        if (appSession.isConfigured() && !appSession.isInitialized())
        {
            appSession.initialize(context);
        }
    }

    /**
     * Area to build work for one time run
     * @param worker The worker class
     * @param data The input data passed to the worker
     * @return The request
     */
    public static Operation buildOneTimeRequest(Class<? extends ListenableWorker> worker, Data data)
    {
        Set<String> tags = new HashSet<>();
        // Every browser job gets this one shared tag, the same one used in this package's log
        // messages.
        tags.add("BrowserWorker");
        return enqueue(worker, data, tags);
    }

    /**
     * Area to build one time work that is unique by the worker's class name
     * @param worker The worker class
     * @param data The input data passed to the worker
     * @return The request
     */
    public static Operation buildUniqueRequest(Class<? extends ListenableWorker> worker, Data data)
    {
        Set<String> tags = new HashSet<>();
        tags.add("BrowserWorker");
        return enqueueUniqueDefault(worker, data, tags);
    }

    /**
     * Gets access to the API
     * @return The api access
     * @throws InvalidUserException If the API was not initialized we throw an exception
     */
    protected LockerApi getApi() throws InvalidUserException {
        // A null service becomes InvalidUserException, the exception type handleError answers by
        // calling BrowserHelper.start().
        LockerService service =
                AppSession.INSTANCE.getLockerService();
        // verify for null
        if (service == null) throw new InvalidUserException("getApi() returns null");
        return service.api();
    }

    /**
     * A result is decided only for the cases below. Null leaves the decision to the caller, for
     * example for a retryable RetrofitException or any other throwable.
     */
    @Override
    protected ListenableWorker.Result handleError(Throwable t) {
        LogHelper.logError("BrowserWorker",
                getClass().getSimpleName() + ": Worker exception", t);
        // if retrofit exception
        if (t instanceof RetrofitException) {

            RetrofitException re = (RetrofitException) t;
            // Auth is checked before retryability, so an auth error always takes the restart path
            // even if it is also retryable.
            if(ApiErrors.isAuthError(re))
            {
                BrowserHelper.start();
                return ListenableWorker.Result.failure();
            }
            // errors that are not worth a retry fail the worker
            else if (!ApiErrors.isRetryable(re))
            {
                return ListenableWorker.Result.failure();
            }
        }
        // if invalid user
        else if(t instanceof InvalidUserException)
        {
            BrowserHelper.start();
            return ListenableWorker.Result.failure();
        }
        // if database exception
        else if(t instanceof SQLException
                || t instanceof NullPointerException)
        {
            //dont retry
            return ListenableWorker.Result.failure();
        }
        // no result decided here
        return null;
    }
}
