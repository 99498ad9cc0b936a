package app.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import app.analytics.AnalyticsTracker;
import app.util.AndroidUtils;
import app.util.PermissionHelper;

import butterknife.ButterKnife;

import bus.EventBus;

import com.google.android.material.snackbar.Snackbar;

import com.bratelor.safebrowser.R;

import eventbus.EventSubscribe;

import fragments.ContentFragment;

import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.ServerInternalException;

import state.ContentState;

import util.UrlUtils;

/**
 * Represents the base app activity class
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * The parent layout to which Snackbar is attached
     */
    protected CoordinatorLayout coordinatorLayout;

    /**
     * Set when the activity is created from a saved state, cleared once it resumes
     */
    protected boolean savedStateRestored;


    /**
     * Hides keyboard for the given view
     *
     * @param view the view for which keyboard should be hidden
     */
    private void hideKeyboard(View view) {
        // Focus is cleared first so the view no longer holds input focus once the keyboard is
        // hidden.
        view.clearFocus();
        AndroidUtils.hideKeyboard(this, view);
    }

    /**
     * Retries the failed operation
     *
     * @param fragment currently displayed fragment
     * @param ex       the exception cause
     * @param view     the retry button view
     */
    private void retryAction(ContentFragment fragment, final Exception ex, View view) {
        //checking network connection
        if (AndroidUtils.isNetworkConnected(this)) {
            //perform retry only if network is connected
            if (fragment != null) {
                //delegates the retry operation to the fragment
                fragment.retry();
            } else {
                //or perform own retry action
                onRetry();
            }
        } else {
            //just display an error
            showError(ex);
        }
    }

    /**
     * Called when the activity is starting
     *
     * @param savedInstanceState the saved instance state, or null
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //initializing layout id with injecting views
        setContentView(getLayoutResId());
        // Must follow setContentView, because views are bound from the inflated layout.
        ButterKnife.bind(this);

        //getting parent view
        coordinatorLayout = findViewById(R.id.coordinatorLayout);

        // The layout is optional; without it, outside clicks do not hide the keyboard and offline
        // errors show no Snackbar.
        if (null != coordinatorLayout) {
            //assigning click listener to perform hide keyboard when user clicks outside of any view
            coordinatorLayout.setOnClickListener(v -> hideKeyboard(v));
        }

        // Stays true from a restoring onCreate until the first onResume, so subclasses can detect
        // restoration during that window.
        if (null != savedInstanceState) {
            savedStateRestored = true;
        }
    }

    /**
     * Handler method for invalid profile exception triggered by event bus
     *
     * @param ex the invalid profile exception
     */
    @EventSubscribe
    public void onInvalidProfileException(InvalidProfileException ex) {
        //getting an active content fragment
        ContentFragment fragment = findContentFragment();
        // Handlers run only while registered on the bus, from onStart to onStop.
        if (null != fragment) {
            fragment.setStatus(ContentState.Status.ERROR);
        }

        //getting error message
        String message = UrlUtils.getErrorMessage(this, ex);

        //display info

        Toast.makeText(
                getApplicationContext(),
                message,
                Toast.LENGTH_LONG).show();
    }

    /**
     * Handler method for invalid user exception type, which is triggered by the event bus
     *
     * @param ex the exception instance
     */
    @EventSubscribe
    public void onInvalidUserException(InvalidUserException ex) {
        //notify user
        Toast.makeText(
                getApplicationContext(),
                UrlUtils.getErrorMessage(this, ex),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Offers key down events to the content fragment first
     *
     * @param keyCode  KeyEvent.KEYCODE_* value
     * @param keyEvent an instance of key event
     * @return true if the event was handled
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        ContentFragment fragment = findContentFragment();
        //checking if the current fragment handles the key down event
        boolean result = (fragment != null && fragment.onKeyDown(keyCode, keyEvent));

        // The fragment gets first chance; default handling runs only if it declines or there is
        // none.
        return (result || super.onKeyDown(keyCode, keyEvent));
    }

    /**
     * Handler method for network error exception type, which is triggered by the event bus
     *
     * @param ex the exception instance
     */
    @EventSubscribe
    public void onNetworkErrorException(NetworkErrorException ex) {
        //getting an active content fragment
        ContentFragment fragment = findContentFragment();
        if (null != fragment) {
            //passing error to the content fragment
            fragment.setStatus(ContentState.Status.ERROR);
        }

        //displaying an appropriate error
        showError(ex);
    }

    /**
     * Handle the MenuItem selected event
     *
     * @param item the MenuItem instance
     * @return true if the event was handled, false otherwise
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home button finishes the activity, after any exit transition, instead of
            // navigating to a parent.
            case android.R.id.home:
                //perform back navigation
                ActivityCompat.finishAfterTransition(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback for the result from requesting permissions
     *
     * @param requestCode  the request code
     * @param permissions  the requested permissions
     * @param grantResults the grant results for the corresponding permissions
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //handling permission result and checking if all required permission where granted
        if (PermissionHelper.handlePermissionResult(this, requestCode, permissions, grantResults)) {
            //delegates callback from containing activity to the fragment
            Fragment fragment = findContentFragment();
            // Reached only when the helper accepted the result; otherwise the result goes to the
            // default handling below.
            if (null != fragment) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Clears the restored state flag once the activity is resumed
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Cleared after super.onResume, so subclass code running later in the resume sees false.
        savedStateRestored = false;
    }

    /**
     * Handler method for server internal exception type, which is triggered by the event bus
     *
     * @param ex the exception instance
     */
    @EventSubscribe
    public void onServerInternalException(ServerInternalException ex) {
        //getting an active content fragment
        ContentFragment fragment = findContentFragment();
        if (null != fragment) {
            fragment.setStatus(ContentState.Status.ERROR);
        }

        //displaying an appropriate error
        showError(ex);
    }

    /**
     * Registers the activity on the event bus
     */
    @Override
    protected void onStart() {
        // Registration here and removal in onStop must stay paired, or the activity stays
        // subscribed after it stops.
        super.onStart();

        //registering itself to the event bus
        EventBus.getDefault().register(this);
    }

    /**
     * Unregisters the activity from the event bus
     */
    @Override
    protected void onStop() {
        super.onStop();

        //unregistering itself from event bus
        EventBus.getDefault().unregister(this);
    }

    /***
     * Provides currently active content fragment
     * @return the current instance of the content fragment
     */
    protected ContentFragment findContentFragment() {
        // Returns null when the container is empty or holds another fragment type, so callers must
        // check for null.
        return (getSupportFragmentManager().findFragmentById(R.id.container) instanceof ContentFragment) ? (ContentFragment) getSupportFragmentManager().findFragmentById(R.id.container) : null;
    }

    /**
     * Returns layout resource id, which should be displayed be the activity
     * @return the layout resource id
     */
    protected abstract int getLayoutResId();

    /**
     * Setting the field error
     *
     * @param editText the text field to display an error for
     * @param message  the error message
     */
    protected void setFieldError(EditText editText, final String message) {
        // A null or empty message removes the error icon and popup from the field.
        if (TextUtils.isEmpty(message)) {
            //resetting error
            editText.setError(null);
        } else {
            //displaying the error message
            editText.setError(Html.fromHtml("<font color='white'>" + message + "</font>"));
        }
    }

    /**
     * Displays an appropriate error message for the given exception type
     *
     * @param ex the exception instance
     */
    protected void showError(final Exception ex) {
        //checking network connection
        if (AndroidUtils.isNetworkConnected(this)) {
            //getting error message
            String message = UrlUtils.getErrorMessage(this, ex);
            //just display an error
            Toast.makeText(
                    getApplicationContext(),
                    message,
                    Toast.LENGTH_LONG).show();
        } else {
            //getting an active content fragment
            final ContentFragment fragment = findContentFragment();
            // Offline errors mark the fragment as failed; online errors only show a Toast and
            // leave the fragment status unchanged.
            if (null != fragment) {
                fragment.setStatus(ContentState.Status.ERROR);
            }

            // Without the coordinator layout, the offline error is not shown. The retry runs only
            // once connected; while still offline it shows another Snackbar.
            if (coordinatorLayout != null) {
                //notify user about connection issue
                Snackbar.make(coordinatorLayout, UrlUtils.getErrorMessage(this, ex), Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.alert_retry, v -> retryAction(fragment, ex, v))
                        .show();
            }
        }
    }

    /**
     * Performs the retry action
     */
    protected void onRetry() {

    }

    /**
     * Called when the screen is closed; nothing by default
     */
    protected void onCloseScreen() {
    }

    /**
     * Uses the toolbar as the activity's action bar
     *
     * @param toolbar the toolbar of the layout
     */
    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Reports that the screen is shown
     *
     * @param screenName the screen name
     */
    protected void trackScreen(String screenName) {
        AnalyticsTracker.getInstance().logScreenItemView(screenName, getClass().getSimpleName());
    }


}
