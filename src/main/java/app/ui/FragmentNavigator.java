/*
 * Swaps fragments in the host activity's container and restarts the app. Every replacement goes
 * through replaceFragmentWithOptions. It commits a transaction only while the host is not null,
 * destroyed, finishing or changing configuration, and otherwise drops the request without a
 * signal. restartApp does not use the host and relaunches the package's launch activity in a
 * cleared task.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bratelor.safebrowser.R;

public class FragmentNavigator {

    protected final FragmentActivity host;

    public FragmentNavigator(FragmentActivity host) {
        this.host = host;
    }

    public static void restartApp(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK removes the
        // task's existing activities first.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launchIntent);
    }

    protected boolean isHostAlive() {
        if (host == null) {
            return false;
        }

        return !host.isDestroyed() && !host.isFinishing() && !host.isChangingConfigurations();
    }

    protected void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragmentWithOptions(fragment, addToBackStack, false);
    }

    protected void replaceFragmentWithOptions(Fragment fragment, boolean addToBackStack, boolean animated) {
        if (isHostAlive()) {
            FragmentTransaction transaction = host.getSupportFragmentManager().beginTransaction();

            transaction.replace(R.id.container, fragment);
            if (animated) {
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            }
            if (addToBackStack) {
                // The back stack entry is named after the fragment's class, so it can later be
                // popped by that name.
                transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
        }
    }
}
