/*
 * Launches the app's screens and outside apps from the host activity held by FragmentNavigator.
 * The register-flow and browser methods use NEW_TASK together with CLEAR_TASK, so the new activity
 * replaces the whole back stack and Back cannot return to the old screens. The other two methods
 * hand off to a store listing or to another installed app.
 */
package navigation;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.bratelor.safebrowser.scenes.browser.WebViewActivity;
import com.bratelor.safebrowser.scenes.register.RegisterActivity;

import app.ui.FragmentNavigator;

import app.util.AndroidUtils;
import app.util.PackageHelper;

public class AppNavigator extends FragmentNavigator {
    public AppNavigator(FragmentActivity activity) {
        super(activity);
    }

    public void openStore() {
        // Opens the store listing for one fixed package id through AndroidUtils.
        AndroidUtils.openStoreListing(this.host, "com.bratelor.parenting");
    }

    public void openModeSelection() {
        Intent intent = new Intent(this.host, RegisterActivity.class);
        // The section extra is the only difference from openRegister.
        intent.putExtra("arg_section_number", RegisterActivity.RegisterSection.ModeSelection);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.startActivity(intent);
    }

    public void openParentingApp() {
        String packageName = PackageHelper.findPartnerPackage(this.host);
        // The package manager returns null when that package is not installed or has no launch
        // activity; in that case the method does nothing.
        Intent launchIntentForPackage = this.host.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage != null) {
            this.host.startActivity(launchIntentForPackage);
        }
    }

    public void openRegister() {
        Intent intent = new Intent(this.host, RegisterActivity.class);
        intent.putExtra("arg_section_number", RegisterActivity.RegisterSection.Register);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.startActivity(intent);
    }

    public void openBrowser(boolean withoutAnimation) {
        Intent intent = new Intent(this.host, WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        this.host.startActivity(intent);
        if (withoutAnimation) {
            // Zero for both the enter and exit animations suppresses the transition, and the call
            // must come after startActivity to apply to this launch.
            this.host.overridePendingTransition(0, 0);
        }
    }
}
