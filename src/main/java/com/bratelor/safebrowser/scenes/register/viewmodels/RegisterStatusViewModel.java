/*
 * Drives a screen that checks whether an email the user already entered has been confirmed.
 * startVerification marks the result as loading and posts the email on the event bus, and the
 * reply arrives in onVerificationLoaded. That handler stores a session when the status is
 * confirmed and publishes true or false. getStatusResult mirrors only the status of that result,
 * so one observer can follow loading state while getVerificationResult carries the outcome.
 */
package com.bratelor.safebrowser.scenes.register.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.analytics.AnalyticsTracker;
import app.browser.BrowserHelper;

import bus.EventBus;

import com.bratelor.safebrowser.BrowserApplication;
import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;

import data.Resource;

import eventbus.EventSubscribe;

import app.list.items.StringItem;

import net.bratelor.api.locker.models.BrowserUserStatus;
import net.bratelor.library.LibraryData;

public final class RegisterStatusViewModel extends BaseBrowserViewModel
{
    private MediatorLiveData<Resource.Status> statusResult;
    private MutableLiveData<Resource<Boolean>> verificationResult;

    public RegisterStatusViewModel(SavedStateHandle handle)
    {
        super(handle);
    }

    /**
     * Only ever added as the mediator's source callback, so statusResult already exists whenever
     * this runs.
     */
    private void publishStatus(Resource result)
    {
        statusResult.setValue(result.getStatus());
    }

    private void postVerification(Resource<Boolean> result)
    {
        // Results are dropped until getVerificationResult or getStatusResult has created the live
        // data.
        if (verificationResult != null)
            verificationResult.setValue(result);
    }

    public String getEmail()
    {
        // SavedStateHandle returns null when the key was never set, and that null is passed on to
        // callers and to the bus.
        return handle.get("arg_email");
    }

    public LiveData<Resource.Status> getStatusResult()
    {
        if (statusResult == null)
        {
            statusResult = new MediatorLiveData<>();
            statusResult.addSource(getVerificationResult(), this::publishStatus);
        }
        return statusResult;
    }

    public LiveData<Resource<Boolean>> getVerificationResult()
    {
        if (verificationResult == null)
            verificationResult = new MutableLiveData<>();
        return verificationResult;
    }

    public void logAuthEmail(BrowserApplication application)
    {
        AnalyticsTracker.getInstance().logLogin("browser", LibraryData.INSTANCE.getAuthEmail());
    }

    public void startVerification()
    {
        // LOADING is set before the bus post, so a reply handled during the post is not
        // overwritten by it.
        postVerification(new Resource<>(Resource.Status.LOADING));
        EventBus.getInstance().post(new StringItem(getEmail()));
    }

    /**
     * LiveData.setValue must run on the main thread, so this handler relies on the bus delivering
     * it there.
     */
    @EventSubscribe
    public void onVerificationLoaded(BrowserUserStatus result)
    {
        if (result.isConfirmed())
        {
            // The session uses the email from the saved state, not one from the reply.
            BrowserHelper.setSession(getEmail(), result.token, -1L);
            postVerification(new Resource<>(true));
        }
        else
        {
            postVerification(new Resource<>(false));
        }
    }
}
