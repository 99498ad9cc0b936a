/*
 * Handles the registration status step. Tapping Continue asks RegisterStatusViewModel to
 * startVerification, and the non-LOADING results of its verification LiveData decide the outcome.
 * An ERROR shows a generic toast. Data true logs the auth email through BrowserApplication and
 * then opens the web browser; false shows a status toast. The view model and navigator come from
 * onCreate, and the observers are added in onViewCreated against the view lifecycle.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import butterknife.OnClick;

import com.bratelor.safebrowser.BrowserApplication;
import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.register.RegisterNavigator;
import com.bratelor.safebrowser.scenes.register.viewmodels.RegisterStatusViewModel;

import livedata.LiveDataUtils;
import data.Resource;

public class RegisterStatusFragment extends BaseFragment {

    private RegisterStatusViewModel viewModel;
    private RegisterNavigator navigator;

    /**
     * Filter predicate that lets every status except LOADING through.
     */
    private static Boolean isNotLoading(Resource x) {
        return x.getStatus() != Resource.Status.LOADING;
    }

    private void observeViewModel() {
        // Subscriptions end with the view and are re-added on each onViewCreated.
        this.viewModel.getStatusResult().observe(getViewLifecycleOwner(), this::onStatusChanged);
        // Only finished (non-loading) results reach the handler
        LiveDataUtils.filter(this.viewModel.getVerificationResult(), x -> isNotLoading(x))
                .observe(getViewLifecycleOwner(), this::handleStatusResult);
    }

    private void handleStatusResult(Resource result) {
        if (result.getStatus() == Resource.Status.ERROR) {
            Toast.makeText(this.requireActivity().getApplicationContext(), getString(R.string.unknown_exception), Toast.LENGTH_LONG).show();
        } else {
            // Unboxing throws a NullPointerException if a non-error result carries null data.
            boolean registered = (Boolean) result.getData();
            if (registered) {
                // The cast requires the application object to be a BrowserApplication; logging
                // happens before navigation leaves this screen.
                this.viewModel.logAuthEmail((BrowserApplication) this.requireActivity().getApplication());
                this.navigator.openWebBrowser();
            } else {
                Toast.makeText(this.requireActivity().getApplicationContext(), getString(R.string.register_email_status_exception), Toast.LENGTH_LONG).show();
            }
        }
    }

    public static RegisterStatusFragment newInstance(Bundle bundle) {
        RegisterStatusFragment fragment = new RegisterStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_register_status, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(RegisterStatusViewModel.class);
        this.viewModel.attachFragment(this);
        this.navigator = new RegisterNavigator(this.requireActivity());
    }

    @OnClick(R.id.btn_continue)
    public void onContinueClick(View view) {
        // The result is not returned here but arrives through the observer; nothing blocks a new
        // call while a verification is still running.
        this.viewModel.startVerification();
    }
}
