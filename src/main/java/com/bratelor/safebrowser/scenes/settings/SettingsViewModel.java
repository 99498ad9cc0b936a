/*
 * Keeps the settings screen's toolbar tap count in the saved state handle and starts a logging
 * worker once the user unlocks it. startLogging schedules a unique LoggerWorker request with the
 * session's worker value as input. It keeps the returned Operation, so repeat calls do nothing
 * while the work runs, and drops it once the work is done.
 */
package com.bratelor.safebrowser.scenes.settings;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.SavedStateHandle;
import androidx.work.Data;

import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;
import com.bratelor.safebrowser.utils.workmanager.GenericWorkerExt;
import com.bratelor.safebrowser.utils.workmanager.LoggerWorker;

import session.AppSession;

import net.bratelor.library.LibraryData;

import app.util.LogHelper;
import app.util.PermissionHelper;

import androidx.work.Operation;

public final class SettingsViewModel extends BaseBrowserViewModel
{
    private Operation loggerWork;

    public SettingsViewModel(SavedStateHandle handle)
    {
        super(handle);
    }

    public boolean handlePermissionResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
    {
        return PermissionHelper.handlePermissionResult(activity, requestCode, permissions, grantResults);
    }

    private static final String ARG_RESULT = "arg_result";

    public int getTapCount()
    {
        Integer result = handle.get(ARG_RESULT);
        // A missing key means no taps yet, so null maps to zero.
        return result != null ? result : 0;
    }

    public void incrementTapCount()
    {
        // Because the count lives in the handle, it survives recreation: three taps followed by a
        // process restart still read as three.
        handle.set(ARG_RESULT, getTapCount() + 1);
    }

    public boolean isTapLimitReached()
    {
        // The comparison is inclusive, so the entry appears on the tap that makes the count equal
        // to the limit.
        return getTapCount() >= LibraryData.DEVELOPER_LOGS_COUNTER;
    }

    public void startLogging(Context context)
    {
        // While a request is pending, a call neither schedules nor logs anything.
        if (loggerWork == null)
        {
            // The standby bucket is logged only from API level 30 on, and the null check covers
            // getSystemService returning no manager.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            {
                UsageStatsManager sm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                if (sm != null)
                    LogHelper.printLog(Log.INFO, "SettingsVM", "AppStandbyBucket: " + sm.getAppStandbyBucket());
            }
            LogHelper.printLog(Log.INFO, "SettingsVM", "VERSION_CODE: 44657");

            loggerWork = GenericWorkerExt.buildUniqueRequest(LoggerWorker.class, new Data.Builder()
                    .putString("worker_value_1", AppSession.INSTANCE.getWorkerValue())
                    .build());
        }
        else if (loggerWork.getResult().isDone())
        {
            // finished work may be started again on the next call
            loggerWork = null;
        }
    }
}
