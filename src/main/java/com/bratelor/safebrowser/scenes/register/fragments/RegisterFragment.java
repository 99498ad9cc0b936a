/*
 * Drives the email step of registration. The Continue button is enabled only while
 * RegisterViewModel judges the typed address valid, and Continue or the keyboard action passes the
 * address to verifyEmail. Results return through three LiveData streams observed with the view
 * lifecycle: the general status stream goes to onStatusChanged, and the verification and account
 * streams are filtered to drop LOADING. True verification data opens the web browser and false
 * calls submitSavedEmail; a non-error account result opens the status screen, while ERROR states
 * show toasts. The view model and navigator are built in onCreate, before any of this runs.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import base.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.register.RegisterNavigator;
import com.bratelor.safebrowser.scenes.register.viewmodels.RegisterViewModel;

import livedata.LiveDataUtils;
import data.Resource;
import app.util.AndroidUtils;

public class RegisterFragment extends BaseFragment {

    /**
     * Both view fields are set by RegisterFragment_ViewBinding and nulled on unbind, so they are
     * usable only while the view is bound.
     */
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.btn_continue)
    Button btnContinue;

    private RegisterViewModel viewModel;
    private RegisterNavigator navigator;

    /**
     * Filter predicate: any status other than LOADING passes, so the handlers see finished results
     * only.
     */
    private static Boolean isNotLoading(Resource x) {
        return x.getStatus() != Resource.Status.LOADING;
    }

    private void observeViewModel() {
        // Observing with the view's lifecycle owner stops these subscriptions when the view is
        // destroyed, and the next onViewCreated adds fresh ones.
        this.viewModel.getStatusResult().observe(getViewLifecycleOwner(), this::onStatusChanged);

        // Only finished (non-loading) results reach the handlers
        LiveDataUtils.filter(this.viewModel.getVerificationResult(), x -> isNotLoading(x))
                .observe(getViewLifecycleOwner(), this::handleRegistrationResult);
        LiveDataUtils.filter(this.viewModel.getAccountResult(), x -> isNotLoading(x))
                .observe(getViewLifecycleOwner(), this::handleAccountResult);
    }

    private void handleRegistrationResult(Resource result) {
        if (result.getStatus() == Resource.Status.ERROR) {
            Toast.makeText(this.requireActivity().getApplicationContext(), getString(R.string.unknown_exception), Toast.LENGTH_LONG).show();
        } else {
            // Unboxing throws a NullPointerException if a non-error result carries null data.
            if (((Boolean) result.getData())) {
                this.navigator.openWebBrowser();
            } else {
                // No address is passed, so submitSavedEmail works from state the view model holds.
                this.viewModel.submitSavedEmail();
            }
        }
    }

    private void handleAccountResult(Resource result) {
        if (result.getStatus() == Resource.Status.ERROR) {
            Toast.makeText(this.requireActivity().getApplicationContext(), getString(R.string.invalid_account_exception), Toast.LENGTH_LONG).show();
        } else {
            // The view model's email is forwarded so the status screen knows which address is
            // pending.
            this.navigator.openRegisterStatus(this.viewModel.getEmail());
        }
    }


    public static RegisterFragment newInstance(Bundle bundle) {
        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_register, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-evaluates the button on resume, because the field can already hold text without a
        // text-change callback having fired since.
        this.btnContinue.setEnabled(this.viewModel.isValidEmail(this.etEmail.getText().toString()));

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.observeViewModel();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.viewModel = new ViewModelProvider(this.requireActivity()).get(RegisterViewModel.class);
        this.viewModel.attachFragment(this);
        this.navigator = new RegisterNavigator(this.requireActivity());
    }

    @OnTextChanged(value = R.id.et_email, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void onAfterTextChanged(Editable editable) {
        // Runs after every edit, so the button follows the current text. For example, deleting one
        // character from a valid address re-checks the shorter text right away.
        this.btnContinue.setEnabled(this.viewModel.isValidEmail(editable));
    }

    @OnEditorAction(R.id.et_email)
    public boolean onEditorActionEmail(TextView v, int actionId) {
        AndroidUtils.hideKeyboard(this.requireActivity(), v);
        this.onContinueClick(v);
        return true;
    }

    @OnClick(R.id.btn_continue)
    public void onContinueClick(View view) {
        // Clears any earlier error first, so a now-valid address does not keep the old message.
        this.etEmail.setError(null);
        String email = this.etEmail.getText().toString();
        boolean cancel = false;
        View focusView = null;

        // Validation is repeated here because the keyboard action reaches this method without
        // passing through the enabled button.
        if (!this.viewModel.isValidEmail(email)) {
            this.etEmail.setError(getString(R.string.invalid_login_error));
            focusView = this.etEmail;
            cancel = true;
        }

        if (cancel) {
            focusView.requestFocus();
        } else {
            // Only a valid address reaches verifyEmail; its outcome arrives later through the
            // observers set up in observeViewModel.
            this.viewModel.verifyEmail(email);
        }
    }
}
