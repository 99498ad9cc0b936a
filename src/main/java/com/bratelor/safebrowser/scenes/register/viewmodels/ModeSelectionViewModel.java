/*
 * View model for the mode selection screen; its one check reports whether the partner package is
 * installed, which callers use to judge the setup state.
 */
package com.bratelor.safebrowser.scenes.register.viewmodels;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;

import app.util.PackageHelper;

public final class ModeSelectionViewModel extends BaseBrowserViewModel
{
    public ModeSelectionViewModel(SavedStateHandle handle)
    {
        super(handle);
    }

    public boolean checkSetupState(Context context)
    {
        return PackageHelper.isPartnerInstalled(context);
    }
}
