/*
 * Connects ModeSelectionFragment's two buttons to its click handlers. The constructor looks up
 * btn_install and btn_email under the given root view and keeps references to them. It installs
 * debouncing listeners that forward to onInstallClick and onEmailClick. unbind reverses this and
 * may run once; a second call throws because target is already null.
 */
package com.bratelor.safebrowser.scenes.register.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class ModeSelectionFragment_ViewBinding implements Unbinder {
    private ModeSelectionFragment target;

    private View installButton;

    private View emailButton;

    public ModeSelectionFragment_ViewBinding(final ModeSelectionFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is not under source; the description names the handler
        // that needs the view and is used in that failure message.
        view = Utils.findRequiredView(source, R.id.btn_install, "method 'onInstallClick'");
        installButton = view;
        // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
        // run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onInstallClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_email, "method 'onEmailClick'");
        emailButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onEmailClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target to a local and nulling the field first makes a second unbind fail fast
        // instead of touching released views.
        ModeSelectionFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the listener drops the anonymous class's reference to the fragment, so the
        // button no longer keeps it reachable.
        installButton.setOnClickListener(null);
        installButton = null;

        emailButton.setOnClickListener(null);
        emailButton = null;
    }
}
