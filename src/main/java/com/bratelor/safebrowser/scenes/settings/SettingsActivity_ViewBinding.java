/*
 * Binds SettingsActivity's view fields from an inflated view and routes install button clicks to
 * onInstallClick, while unbind reverses both. The quoted descriptions appear in the exception
 * thrown when a required view is missing or has the wrong type.
 */
package com.bratelor.safebrowser.scenes.settings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bratelor.safebrowser.R;

public class SettingsActivity_ViewBinding implements Unbinder
{
    private SettingsActivity target;

    private View installButtonView;

    public SettingsActivity_ViewBinding(final SettingsActivity target, View source)
    {
        this.target = target;

        // Each lookup fails at construction if its id is absent, so the layout must contain all
        // four views.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
            "field 'toolbar'", Toolbar.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle,
            "field 'tvSubtitle'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description,
            "field 'tvDescription'", TextView.class);

        View view = Utils.findRequiredView(source, R.id.btn_install,
            "field 'btnInstall' and method 'onInstallClick'");
        target.btnInstall = Utils.castView(view, R.id.btn_install,
            "field 'btnInstall'", Button.class);
        // The button is kept so unbind can detach its listener after the target's fields are
        // cleared.
        installButtonView = view;
        // DebouncingOnClickListener swallows rapid repeat clicks, so one burst of taps opens the
        // parenting app once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onInstallClick(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        SettingsActivity target = this.target;
        // A second unbind fails here because the first one set target to null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvSubtitle = null;
        target.tvDescription = null;
        target.btnInstall = null;

        installButtonView.setOnClickListener(null);
        installButtonView = null;
    }
}
