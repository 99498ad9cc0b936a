/*
 * Starts activities and swaps fragments for the register flow through the host activity held by
 * FragmentNavigator. Register screens open as a new RegisterActivity carrying a section extra and
 * a scene transition. The web view opens as the root of a fresh task. Within one RegisterActivity,
 * showSection replaces the content fragment with the fragment for that section.
 */
package com.bratelor.safebrowser.scenes.register;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.ui.FragmentNavigator;
import base.BaseFragment;
import app.util.AndroidUtils;
import app.util.PackageHelper;

import com.bratelor.safebrowser.scenes.browser.WebViewActivity;
import com.bratelor.safebrowser.scenes.register.fragments.ModeSelectionFragment;
import com.bratelor.safebrowser.scenes.register.fragments.RegisterFragment;
import com.bratelor.safebrowser.scenes.register.fragments.RegisterStatusFragment;

public class RegisterNavigator extends FragmentNavigator
{
    public RegisterNavigator(FragmentActivity host) {
        super(host);
    }

    public void openParentingApp()
    {
        // Opens the store listing for a fixed package name.
        AndroidUtils.openStoreListing(host, "com.bratelor.parenting");
    }

    public void launchInstalledApp()
    {
        String packageName = PackageHelper.findPartnerPackage(host);
        // The package manager returns null when the package has no launch intent, and then nothing
        // starts.
        Intent launchIntent = host.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null)
        {
            host.startActivity(launchIntent);
        }
    }

    public void openRegister()
    {
        final Intent intent = new Intent(host, RegisterActivity.class);
        // Stored as a Serializable enum; RegisterActivity.resolveSection reads it back.
        intent.putExtra("arg_section_number", RegisterActivity.RegisterSection.Register);
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(host);
        ContextCompat.startActivity(host, intent, options.toBundle());
    }

    public void openRegisterStatus(String email)
    {
        final Intent intent = new Intent(host, RegisterActivity.class);
        intent.putExtra("arg_section_number", RegisterActivity.RegisterSection.RegisterStatus);
        // The email reaches the status fragment because RegisterActivity passes the intent extras
        // as its arguments.
        intent.putExtra("arg_email", email);
        final ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(host);
        ContextCompat.startActivity(host, intent, options.toBundle());
    }

    public void openWebBrowser() {
        openWebView(false);
    }

    public void openWebView(final boolean finishHost) {
        final Intent intent = new Intent(host, WebViewActivity.class);
        // CLEAR_TASK with NEW_TASK removes the activities already in the task, so the web view
        // becomes the root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        host.startActivity(intent);
        // finishHost only turns off the transition animation here.
        if (finishHost) {
            host.overridePendingTransition(0, 0);
        }
    }

    public void showSection(RegisterActivity.RegisterSection section, Bundle params)
    {
        BaseFragment fragment = null;
        // The params bundle is changed in place, so the caller's bundle also gets the section
        // number.
        params.putInt("arg_section_number", section.getValue());

        switch (section)
        {
            case ModeSelection:
            {
                fragment = ModeSelectionFragment.newInstance(params);
                break;
            }

            case Register:
            {
                fragment = RegisterFragment.newInstance(params);
                break;
            }

            case RegisterStatus:
            {
                fragment = RegisterStatusFragment.newInstance(params);
                break;
            }
        }

        replaceFragment(fragment, false);
    }
}
