package com.bratelor.safebrowser.utils.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import logs.WorkerLogs;

/**
 *
 * LoggerWorker class
 */
public class LoggerWorker extends GenericWorkerExt
{
    /**
     * Simplified constructor
     * @param context The application context
     * @param params The parameters
     */
    public LoggerWorker(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected ListenableWorker.Result execute() throws Throwable {

        // load arguments
        String json = this.getInputData().getString
                ("worker_value_1");

        // log the event
        return WorkerLogs.logEvent(getApplicationContext(), "BROWSER", json)
                ? ListenableWorker.Result.success()
                : ListenableWorker.Result.failure();
    }
}
