/*
 * Wraps a measurement object and forwards event logging, user properties, listener registration
 * and the collection flag to it, one call per method, keeping no state beyond the wrapped object.
 */
package analytics.api;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdv;

import com.google.android.gms.measurement.internal.zzjj;

public class MeasurementBridge {

    private final zzdv measurement;

    public MeasurementBridge(
            zzdv measurement) {
        this.measurement = measurement;
    }

    public void logEvent(String origin, String name, Bundle params) {
        measurement.zzb(origin, name, params);
    }

    public void setUserProperty(String origin, String name, Object value) {
        // The trailing true is fixed on every call, so callers of this bridge cannot choose that
        // argument.
        measurement.zza(origin, name, value, true);
    }

    public void setListener(Listener listener) {
        measurement.zza(listener);
    }

    public final void setCollectionEnabled(boolean isMeasurementEnabled) {
        measurement.zza(isMeasurementEnabled);
    }


    public interface Listener extends zzjj {
    }

}
