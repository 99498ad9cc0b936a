/*
 * Base view model for the browser screens; it adds a login check read straight from the shared app
 * session.
 */
package com.bratelor.safebrowser.scenes;

import androidx.lifecycle.SavedStateHandle;

import org.jetbrains.annotations.NotNull;

import session.AppSession;

import net.bratelor.library.scenes.BaseViewModel;

/**
 * View model base class
 */

public class BaseBrowserViewModel extends BaseViewModel {

    //region Constructors
    public BaseBrowserViewModel(@NotNull SavedStateHandle savedStateHandle) {
        super(savedStateHandle);
    }
    //endregion


    //region Getters
    public boolean isLoggedIn() {
        // Read on every call, so it reflects logins and logouts made after construction.
        return AppSession.INSTANCE.isLoggedIn();
    }
    //endregion
}
