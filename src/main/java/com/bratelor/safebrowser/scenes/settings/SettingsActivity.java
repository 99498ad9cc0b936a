/*
 * Settings screen that shows whether the user is registered, offers a button to open the parenting
 * app, and hides a logs menu entry behind repeated toolbar taps. Each toolbar tap raises the count
 * kept in SettingsViewModel and invalidates the menu, so onPrepareOptionsMenu runs again and
 * reveals the entry once the limit is met. Choosing that entry, or a permission result the view
 * model accepts, starts log collection.
 */
package com.bratelor.safebrowser.scenes.settings;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.bratelor.safebrowser.R;

import app.parenting.OpenParentingAction;

import session.AppSession;

public class SettingsActivity extends BaseActivity
{
    private SettingsViewModel viewModel;
    private OpenParentingAction installHelper;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tv_subtitle) TextView tvSubtitle;
    @BindView(R.id.tv_description) TextView tvDescription;
    @BindView(R.id.btn_install) Button btnInstall;

    /*
    lifecycle
     */

    @Override
    protected int getLayoutResId()
    {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // view model
        viewModel = new ViewModelProvider(this).get(SettingsViewModel.class);

        // initialize
        installHelper = new OpenParentingAction(this);

        // setup ui elements
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, or getSupportActionBar would have no action bar to
        // return.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // click callbacks
        toolbar.setOnClickListener(this::onToolbarClick);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.settings, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_logs)
            viewModel.startLogging(this);
        // Every item still reaches super, so the up button and other items keep their default
        // handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        MenuItem item = menu.findItem(R.id.action_logs);
        // findItem returns null when the inflated menu has no item with this id.
        if (item != null)
            item.setVisible(viewModel.isTapLimitReached());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Permission results the helper does not claim go to the default handler.
        if (viewModel.handlePermissionResult(this, requestCode, permissions, grantResults))
            viewModel.startLogging(this);
        else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // Checked on every resume rather than once in onCreate, so the screen reflects
        // registration changes made while it was in the background; INVISIBLE keeps the hidden
        // views' space in the layout.
        if (AppSession.INSTANCE.isRegistered())
        {
            tvSubtitle.setText(R.string.settings_description_registered);
            tvDescription.setVisibility(View.INVISIBLE);
            btnInstall.setVisibility(View.INVISIBLE);
        }
        else
        {
            tvSubtitle.setText(R.string.settings_subtitle);
            tvDescription.setVisibility(View.VISIBLE);
            btnInstall.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Click callback for tool-bar to enable logs button
     */
    private void onToolbarClick(View view)
    {
        viewModel.incrementTapCount();
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which rechecks
        // the tap limit.
        invalidateOptionsMenu();
    }

    @OnClick(R.id.btn_install)
    public void onInstallClick(View view)
    {
        installHelper.openParentingApp();
    }
}
