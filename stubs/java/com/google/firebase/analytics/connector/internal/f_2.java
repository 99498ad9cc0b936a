package com.google.firebase.analytics.connector.internal;

import analytics.api.MeasurementBridge;
import analytics.connector.AnalyticsConnector;

/** Stand-in for the connector's listener adapter for Crashlytics ("clx"): the same as d_2. */
public class f_2 extends d_2 {

    public f_2(MeasurementBridge measurement, AnalyticsConnector.AnalyticsListener listener) {
        super(measurement, listener);
    }
}
