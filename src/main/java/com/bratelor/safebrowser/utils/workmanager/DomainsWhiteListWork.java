package com.bratelor.safebrowser.utils.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.List;

import app.util.LogHelper;
import session.AppSession;

/**
 *
 * DomainsWhiteListWork class
 */
public class DomainsWhiteListWork extends GenericWorkerExt
{
    /**
     * Simplified constructor
     * @param context The application context
     * @param params The parameters
     */
    public DomainsWhiteListWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected ListenableWorker.Result execute() throws Throwable {
        LogHelper.logWarning("BrowserWorker", "DomainsWhiteListWork");

        // load the domains white list from server
        List<?> domains =
                getApi().getDomainWhiteList().execute().body();

        // A non-success response throws RetrofitException from execute(), so only a fetched list
        // reaches the session.
        AppSession.INSTANCE.setDomainsWhiteList(domains);

        return ListenableWorker.Result.success();
    }
}
