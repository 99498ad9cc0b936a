/*
 * Presents the choice between the installed-app path and the email path during registration. The
 * install button asks the activity-scoped ModeSelectionViewModel whether setup is done, then has
 * RegisterNavigator either launch the installed app or open the parenting app. The email button
 * opens the email registration screen. Both collaborators are created in onCreate, so the click
 * handlers rely on onCreate having run; ModeSelectionFragment_ViewBinding connects the buttons to
 * the handlers.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import butterknife.OnClick;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.register.RegisterNavigator;
import com.bratelor.safebrowser.scenes.register.viewmodels.ModeSelectionViewModel;

public class ModeSelectionFragment extends BaseFragment {

    private RegisterNavigator navigator;
    private ModeSelectionViewModel viewModel;

    /**
     * Arguments are attached before the fragment is returned, so they are present when the
     * framework recreates it.
     */
    public static ModeSelectionFragment newInstance(Bundle bundle) {
        ModeSelectionFragment fragment = new ModeSelectionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_mode_selection, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping the provider to the host activity returns the same view model instance to other
        // fragments of that activity, and it outlives this fragment.
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(ModeSelectionViewModel.class);
        this.navigator = new RegisterNavigator(this.requireActivity());
    }

    @OnClick(R.id.btn_install)
    public void onInstallClick(View view) {
        // A true result launches the installed app; false sends the user to the parenting app.
        boolean installed = this.viewModel.checkSetupState(this.requireActivity());
        if (installed) {
            this.navigator.launchInstalledApp();
        } else {
            this.navigator.openParentingApp();
        }
    }

    @OnClick(R.id.btn_email)
    public void onEmailClick(View view) {
        this.navigator.openRegister();
    }
}
