/*
 * Thin view model that passes onboarding queries to shared helpers: tab state goes to AppSession
 * and the partner app check goes to PackageHelper. The login check and attachActivity come from
 * BaseBrowserViewModel.
 */
package com.bratelor.safebrowser.scenes.onboarding;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;

import session.AppSession;

import app.util.PackageHelper;

public final class OnboardingViewModel extends BaseBrowserViewModel
{
    public OnboardingViewModel(SavedStateHandle state)
    {
        super(state);
    }

    public boolean isParentingAppInstalled(Context context) {
        return PackageHelper.isPartnerInstalled(context);
    }

    public boolean hasOpenTabs() {
        return AppSession.INSTANCE.hasOpenTabs();
    }

    public void clearTabs() {
        AppSession.INSTANCE.clearTabs();
    }
}
