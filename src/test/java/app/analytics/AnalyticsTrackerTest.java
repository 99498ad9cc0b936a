package app.analytics;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// a bare application: the app's own start initializes analytics before a test can grant the
// permissions that Android grants at install time
@Config(application = Application.class)
public class AnalyticsTrackerTest {

    @Test
    public void logLoginReachesFirebaseAnalytics() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        CountDownLatch login = new CountDownLatch(1);

        AnalyticsTracker.getInstance().initialize(app, true);
        // Firebase Analytics tells its own event listeners of each event it logs.
        AppMeasurementSdk.getInstance(app).registerOnMeasurementEventListener((origin, name, params, time) -> {
            if (name.equals("login") && "browser".equals(params.getString("method"))) {
                login.countDown();
            }
        });
        AnalyticsTracker.getInstance().logLogin("browser", "parent@example.com");

        assertTrue(login.await(20, TimeUnit.SECONDS));
    }
}
