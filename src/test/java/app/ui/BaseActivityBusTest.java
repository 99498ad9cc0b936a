/*
 * Checks that an error from a BaseViewModel is shown as snackbar text by the activity it is
 * attached to. The network is cut only after setup, so the screen starts normally and the view
 * model meets the offline state when attached; idling the main looper delivers that error before
 * the snackbar is read.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.SavedStateHandle;

import com.bratelor.safebrowser.R;

import net.bratelor.library.scenes.BaseViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityBusTest {

    /**
     * The smallest concrete BaseActivity: it supplies only the layout, so everything else the test
     * sees is inherited.
     */
    public static class ScreenActivity extends BaseActivity {
        @Override
        protected int getLayoutResId() {
            return R.layout.activity_base;
        }
    }

    @Test
    public void offlineViewModelErrorReachesTheStartedScreen() {
        try (ActivityController<ScreenActivity> controller = Robolectric.buildActivity(ScreenActivity.class).setup()) {
            ScreenActivity activity = controller.get();
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is how the connectivity shadow reports no connection.
            shadowOf(cm).setActiveNetworkInfo(null);

            new BaseViewModel(new SavedStateHandle()).attachActivity(activity);
            shadowOf(Looper.getMainLooper()).idle();

            TextView snackbarText = activity.findViewById(com.google.android.material.R.id.snackbar_text);
            assertEquals(activity.getString(R.string.network_error_exception), snackbarText.getText().toString());
        }
    }
}
