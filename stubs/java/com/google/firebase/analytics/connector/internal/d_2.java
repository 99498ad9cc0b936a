package com.google.firebase.analytics.connector.internal;

import analytics.api.MeasurementBridge;
import analytics.connector.AnalyticsConnector;

/**
 * Stand-in for the connector's internal listener adapter for In-App Messaging ("fiam"): registers
 * with the measurement client and passes each logged event to the listener. The served adapter
 * takes the served AppMeasurementSdk and AnalyticsConnectorListener, not MeasurementBridge and
 * AnalyticsConnector.AnalyticsListener, so it cannot take this one's place.
 */
public class d_2 {

    public d_2(MeasurementBridge measurement, AnalyticsConnector.AnalyticsListener listener) {
        measurement.setListener((origin, name, params, timestampMillis) -> listener.onEvent(origin, name, params));
    }
}
