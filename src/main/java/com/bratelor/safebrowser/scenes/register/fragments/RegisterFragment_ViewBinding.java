/*
 * Wires RegisterFragment's email field and Continue button. The constructor finds both views,
 * assigns them to the fragment's etEmail and btnContinue fields, and forwards editor actions,
 * after-text-change events and debounced clicks to the matching fragment methods. It keeps its own
 * references to the views and the TextWatcher so unbind can remove exactly those listeners and
 * null the fragment's fields. unbind may run once; a repeat throws.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class RegisterFragment_ViewBinding implements Unbinder {
    private RegisterFragment target;

    private View continueButton;

    private View emailField;
    private TextWatcher emailFieldTextWatcher;

    public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.et_email, "field 'etEmail', method 'onEditorActionEmail', and method 'onAfterTextChanged'");
        // castView fails with the given description if the found view is not an EditText.
        target.etEmail = Utils.castView(view, R.id.et_email, "field 'etEmail'", EditText.class);
        emailField = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // The KeyEvent is dropped; the fragment gets only the view and action id, and its
                // return value decides whether the action counts as handled.
                return target.onEditorActionEmail(textView, actionId);
            }
        });
        // The watcher is kept in a field because removeTextChangedListener needs this same
        // instance later.
        emailFieldTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* Do nothing. */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* Do nothing. */
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the after-change callback forwards anything; the other two methods exist
                // because TextWatcher requires them.
                target.onAfterTextChanged(editable);
            }
        };
        ((TextView) view).addTextChangedListener(emailFieldTextWatcher);
        view = Utils.findRequiredView(source, R.id.btn_continue, "field 'btnContinue' and method 'onContinueClick'");
        target.btnContinue = Utils.castView(view, R.id.btn_continue, "field 'btnContinue'", Button.class);
        continueButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onContinueClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields stops it from reaching views of a layout that is being
        // discarded.
        target.etEmail = null;
        target.btnContinue = null;

        ((TextView) emailField).setOnEditorActionListener(null);
        ((TextView) emailField).removeTextChangedListener(emailFieldTextWatcher);
        // The watcher and view references are dropped only after the listeners are removed, since
        // emailField is needed to reach the view.
        emailFieldTextWatcher = null;
        emailField = null;

        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
