/*
 * Backs the registration screen through two request flows over the event bus. submitEmail posts an
 * account for the email and expects an Account or an InvalidAccountException back, while
 * verifyEmail posts the bare email and expects a BrowserUserStatus. Both flows first save the
 * email in the saved state handle, so getEmail and submitSavedEmail can reuse it after the screen
 * is recreated. Each flow has its own lazily created result, and getStatusResult merges both so a
 * single observer sees whichever status changed last.
 */
package com.bratelor.safebrowser.scenes.register.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.browser.BrowserHelper;

import bus.EventBus;

import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;

import data.Resource;

import eventbus.EventSubscribe;

import app.list.items.AccountItem;
import app.list.items.StringItem;

import net.bratelor.api.exceptions.InvalidAccountException;
import net.bratelor.api.locker.models.Account;
import net.bratelor.api.locker.models.BrowserUserStatus;

import app.util.AndroidUtils;
import app.util.LogHelper;

public final class RegisterViewModel extends BaseBrowserViewModel
{
    private MediatorLiveData<Resource.Status> statusResult;
    private MutableLiveData<Resource<Boolean>> verificationResult, accountResult;

    public RegisterViewModel(SavedStateHandle handle)
    {
        super(handle);
    }

    /**
     * With two sources, the status follows the latest emission from either; for example, an
     * account LOADING followed by a verification result shows the verification's status.
     */
    private void onVerificationResult(Resource result)
    {
        statusResult.setValue(result.getStatus());
    }

    private void onAccountResult(Resource result)
    {
        statusResult.setValue(result.getStatus());
    }

    /**
     * This does nothing until getAccountResult or getStatusResult has created the live data.
     */
    private void postAccountResult(Resource<Boolean> result)
    {
        if (accountResult != null)
            accountResult.setValue(result);
    }

    private void postVerificationResult(Resource<Boolean> result)
    {
        if (verificationResult != null)
            verificationResult.setValue(result);
    }

    public void submitSavedEmail()
    {
        // If no email was ever saved, getEmail returns null and that null is submitted.
        submitEmail(getEmail());
    }

    public void submitEmail(String email)
    {
        // LOADING goes out before the request, so a reply handled during the bus post cannot be
        // overwritten by it.
        postAccountResult(new Resource<>(Resource.Status.LOADING));
        saveEmail(email);
        Account account = new Account();
        account.email = email;
        EventBus.getInstance().post(new AccountItem(account));
    }

    public String getEmail()
    {
        return handle.get("arg_email");
    }

    public boolean isValidEmail(CharSequence target)
    {
        return AndroidUtils.isValidEmail(target);
    }

    public LiveData<Resource.Status> getStatusResult()
    {
        if (statusResult == null)
        {
            statusResult = new MediatorLiveData<>();
            statusResult.addSource(getVerificationResult(), this::onVerificationResult);
            statusResult.addSource(getAccountResult(), this::onAccountResult);
        }
        return statusResult;
    }

    public LiveData<Resource<Boolean>> getAccountResult()
    {
        if (accountResult == null)
            accountResult = new MutableLiveData<>();
        return accountResult;
    }

    public LiveData<Resource<Boolean>> getVerificationResult()
    {
        if (verificationResult == null)
            verificationResult = new MutableLiveData<>();
        return verificationResult;
    }

    /**
     * Any Account reply counts as success; its fields are not inspected.
     */
    @EventSubscribe
    public void onAccountLoaded(Account result)
    {
        postAccountResult(new Resource<>(true));
    }

    @EventSubscribe
    public void onInvalidAccountException(InvalidAccountException throwable)
    {
        LogHelper.logError("RegisterVM", "onInvalidAccountException: ", throwable);
        // The status-only constructor carries ERROR with no boolean payload.
        postAccountResult(new Resource<>(Resource.Status.ERROR));
    }

    /**
     * Same handling as in RegisterStatusViewModel; it needs the main thread because setValue is
     * used.
     */
    @EventSubscribe
    public void onVerificationLoaded(BrowserUserStatus result)
    {
        if (result.isConfirmed())
        {
            // The session uses the saved email, so verifyEmail must call saveEmail before posting,
            // as it does.
            BrowserHelper.setSession(getEmail(), result.token, -1L);
            postVerificationResult(new Resource<>(true));
        }
        else
        {
            postVerificationResult(new Resource<>(false));
        }
    }

    public void saveEmail(String email)
    {
        // Values in the handle survive process recreation, unlike plain fields.
        handle.set("arg_email", email);
    }

    public void verifyEmail(String email)
    {
        postVerificationResult(new Resource<>(Resource.Status.LOADING));
        saveEmail(email);
        EventBus.getInstance().post(new StringItem(email));
    }
}
