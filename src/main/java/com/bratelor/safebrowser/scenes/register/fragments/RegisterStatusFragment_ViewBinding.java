/*
 * Attaches a debounced click listener on btn_continue that forwards to
 * RegisterStatusFragment.onContinueClick, and keeps the button so unbind can detach it. No
 * fragment fields are assigned. unbind clears the listener and throws if called a second time.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class RegisterStatusFragment_ViewBinding implements Unbinder {
    private RegisterStatusFragment target;

    private View continueButton;

    public RegisterStatusFragment_ViewBinding(final RegisterStatusFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, naming onContinueClick, if the layout lacks btn_continue.
        view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onContinueClick'");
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
        RegisterStatusFragment target = this.target;
        // Nulling target before clearing views makes a repeated unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        continueButton.setOnClickListener(null);
        continueButton = null;
    }
}
