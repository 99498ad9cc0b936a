/*
 * Hosts one of three register sections as a fragment. The section comes from the intent extra and
 * defaults to ModeSelection. It picks the theme and status bar colour for that section, then
 * builds the view model and navigator and shows the section's fragment unless the activity is
 * being restored. On each start, a logged-in user is sent to the web view.
 */
package com.bratelor.safebrowser.scenes.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.bratelor.safebrowser.R;
import com.bratelor.safebrowser.scenes.BaseBrowserViewModel;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;

import app.ui.BaseActivity;

import factory.ViewModelFactory;

import ui.HostedFragment;

import eventbus.EventSubscribe;

public class RegisterActivity extends BaseActivity implements HostedFragment.Host
{
    private RegisterNavigator navigator;

    private BaseBrowserViewModel viewModel;

    /**
     * Null on a fresh instance, and resolveSection always returns a non-null value.
     */
    protected RegisterSection section;

    /**
     * The int values travel to the section fragments through the arguments that
     * RegisterNavigator.showSection writes. For example, Register is stored as 1.
     */
    public enum RegisterSection
    {
        ModeSelection(0),
        Register(1),
        RegisterStatus(2);

        private final int value;

        RegisterSection(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }
    }

    /**
     * An existing section wins. Otherwise it reads the serialised enum that RegisterNavigator puts
     * under "arg_section_number", and with no extra it falls back to ModeSelection.
     */
    private RegisterSection resolveSection(Intent intent, RegisterSection currentSection)
    {
        RegisterSection section = currentSection;
        if (section == null)
        {
            if (intent.hasExtra("arg_section_number"))
            {
                section = (RegisterSection)intent.getSerializableExtra("arg_section_number");
            } else
            {
                section = RegisterSection.ModeSelection;
            }
        }

        return section;
    }

    private void applyTheme(RegisterSection section)
    {
        switch (section)
        {
            case Register:
            {
                setTheme(R.style.LoginTheme_Design_Violet);
                getWindow().setStatusBarColor(getResources().getColor(R.color.login_color_violet_primary_dark));
                break;
            }

            case RegisterStatus:
            {
                setTheme(R.style.LoginTheme_Design_Red);
                getWindow().setStatusBarColor(getResources().getColor(R.color.login_color_red_primary_dark));
                break;
            }

            // Also covers ModeSelection.
            default:
            {
                setTheme(R.style.LoginTheme_Design);
                getWindow().setStatusBarColor(getResources().getColor(R.color.login_color_primary_dark));
                break;
            }
        }
    }

    private void showSection(Intent intent, RegisterSection section)
    {
        // The factory picks the view model for the given section.
        viewModel = ViewModelFactory.create(this, section);
        navigator = new RegisterNavigator(this);

        // the fragment is only added when the activity is not restored from saved state
        if (!savedStateRestored)
        {
            // Uses an empty bundle when the intent has no extras, because showSection writes the
            // section number into it.
            final Bundle params = intent.getExtras() != null ? intent.getExtras() : new Bundle();
            navigator.showSection(section, params);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The content fragment gets the result before the base class does.
        Fragment fragment = findContentFragment();
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // setTheme only affects views inflated after it, so the section and theme are resolved
        // before super.onCreate.
        section = resolveSection(getIntent(), section);
        applyTheme(section);

        super.onCreate(savedInstanceState);

        // Creates the view model and navigator that onStart uses.
        showSection(getIntent(), section);
    }

    @Override
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException e) {
        super.onInvalidProfileException(e);
    }

    @Override
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException e) {
        super.onInvalidUserException(e);
    }

    @Override
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException e) {
        super.onNetworkErrorException(e);
    }

    @Override
    @EventSubscribe
    public void onServerInternalException(ServerInternalException e) {
        super.onServerInternalException(e);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start. A logged-in user always leaves for the browser.
        if (viewModel.isLoggedIn())
        {
            navigator.openWebView(true);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_base;
    }
}
