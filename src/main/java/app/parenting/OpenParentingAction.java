/*
 * Opens the store listing of a fixed package through AndroidUtils.openStoreListing, using the host
 * inherited from FragmentNavigator.
 */
package app.parenting;

import androidx.fragment.app.FragmentActivity;

import app.ui.FragmentNavigator;

import app.util.AndroidUtils;

public class OpenParentingAction extends FragmentNavigator {
    public OpenParentingAction(FragmentActivity host) {
        super(host);
    }

    public void openParentingApp() {
        AndroidUtils.openStoreListing(host, "com.bratelor.parenting");
    }
}
