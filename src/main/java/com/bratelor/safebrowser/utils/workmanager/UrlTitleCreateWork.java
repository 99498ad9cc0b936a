package com.bratelor.safebrowser.utils.workmanager;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import java.util.Date;

import net.bratelor.api.locker.models.ProfileLogUrl;

/**
 *
 * UrlTitleCreateWork class
 */
public class UrlTitleCreateWork extends GenericWorkerExt
{
    /**
     * Simplified constructor
     * @param context The application context
     * @param params The parameters
     */
    public UrlTitleCreateWork(Context context, WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected ListenableWorker.Result execute() throws Throwable {

        // load arguments
        String title = this.getInputData().getString
                ("worker_value_1");
        String url = this.getInputData().getString
                ("worker_value_2");
        // The second argument is the current time in milliseconds, so without worker_value_3 the
        // log carries the run time, not the visit time.
        long logDate = this.getInputData().getLong
                ("worker_value_3", new Date().getTime());
        String action = this.getInputData().getString
                ("worker_value_4");
        // check for nulls
        if(title == null || url == null){
            // we cannot do anything without title / url
            return ListenableWorker.Result.failure();
        }

        // create log instance
        ProfileLogUrl newLog = new ProfileLogUrl();
        newLog.title = title;
        newLog.url = url;
        newLog.logDate = new Date(logDate);
        newLog.action = action;

        // send log to server
        getApi().createUrlLog(newLog).execute();

        return ListenableWorker.Result.success();
    }
}
