package analytics.connector;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.events.Subscriber;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorImplTest {

    @Test
    public void eventsReachTheListenerUntilDataCollectionIsSwitchedOff() {
        Context context = RuntimeEnvironment.getApplication();
        FirebaseApp firebase = FirebaseApp.initializeApp(context);
        AnalyticsConnector connector = AnalyticsConnectorImpl.getInstance(firebase, context, firebase.get(Subscriber.class));
        List<String> seen = new ArrayList<>();
        connector.registerListener("fiam", (origin, name, params) -> seen.add(origin + " " + name + " " + params.get("message_id")));

        Bundle params = new Bundle();
        params.putString("message_id", "m1");
        connector.logEvent("fcm", "notification_open", params);
        connector.logEvent("fcm", "_s", params);
        connector.logEvent("app", "notification_open", params);
        firebase.setDataCollectionDefaultEnabled(false);
        connector.logEvent("fcm", "notification_open", params);
        firebase.delete();

        assertEquals(List.of("fcm notification_open m1"), seen);
    }
}
