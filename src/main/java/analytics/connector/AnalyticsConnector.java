package analytics.connector;

import android.os.Bundle;

/**
 * What other Firebase SDKs use to reach analytics: log an event or set a user property under
 * their origin, and register one listener per origin for the events that analytics logs.
 */
public interface AnalyticsConnector {

    void logEvent(String origin, String name, Bundle params);

    void setUserProperty(String origin, String name, Object value);

    ListenerRegistration registerListener(String origin, AnalyticsListener listener);

    /** Told of each event that analytics logs. */
    interface AnalyticsListener {
        void onEvent(String origin, String name, Bundle params);
    }

    /** Handle for a registered listener. */
    interface ListenerRegistration {
    }
}
