package analytics.api;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.v2_2;

import measurement.EventListener;

/**
 * Forwards each call unchanged to the wrapped instance; the user property call always adds true as
 * its last argument.
 */
public class MeasurementBridge {

    private final v2_2 measurement;

    public MeasurementBridge(
            v2_2 measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String name, String params, Bundle bundle) {
        measurement.I(name, params, bundle);
    }

    public void setUserProperty(String name, String value, Object object) {
        measurement.g(name, value, object, true);
    }

    public void setListener(Listener listener) {
        measurement.b(listener);
    }

    public final void setCollectionEnabled(boolean isMeasurementEnabled) {
        measurement.e(isMeasurementEnabled);
    }


    public interface Listener extends EventListener {
    }

}
