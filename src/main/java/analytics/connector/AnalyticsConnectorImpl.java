/*
 * Builds one process-wide connector around a measurement bridge and filters calls before they
 * reach it. getInstance creates the shared instance once under a class lock. For the default app
 * it passes the current collection flag as an option and subscribes to later changes of that flag.
 * registerListener keeps at most one listener bridge per origin in a concurrent map. logEvent and
 * setUserProperty run a chain of checks from the zzd helper and forward to the bridge only when
 * every check passes; otherwise they return without a signal.
 */
package analytics.connector;

import android.content.Context;
import android.os.Bundle;

import analytics.api.MeasurementBridge;

import com.google.android.gms.internal.measurement.zzdv;
import com.google.firebase.analytics.connector.internal.f_2;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.events.Subscriber;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AnalyticsConnectorImpl implements AnalyticsConnector {

    /**
     * Volatile so the unlocked first null check in getInstance sees a fully built instance; the
     * second check inside the lock stops two threads from both creating one.
     */
    private static volatile AnalyticsConnector instance;

    final MeasurementBridge measurement;
    /**
     * Maps an origin string to its listener bridge; a ConcurrentHashMap rejects null keys and
     * values, so any stored entry is non-null.
     */
    final Map listeners;

    AnalyticsConnectorImpl(MeasurementBridge measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }


    public static AnalyticsConnector getInstance(FirebaseApp app, Context ctx, Subscriber subscriber) {
        Preconditions.checkNotNull(app);

        Preconditions.checkNotNull(ctx);

        Preconditions.checkNotNull(subscriber);

        Preconditions.checkNotNull(ctx.getApplicationContext());

        if (instance == null) {
            synchronized (AnalyticsConnectorImpl.class) {
                if (instance == null) {

                    // Capacity one matches the single option that may be added below; for a
                    // non-default app the bundle stays empty.
                    Bundle options = new Bundle(1);

                    if (app.isDefaultApp()) {
                        // applies later changes of the collection flag to the shared instance
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean isEnabled = ((DataCollectionDefaultChange) event.getPayload()).enabled;

                            // Takes the same class lock as creation, so a flag change cannot
                            // interleave with it; checkNotNull throws if the instance is still
                            // unset.
                            synchronized (AnalyticsConnectorImpl.class) {
                                ((AnalyticsConnectorImpl) Preconditions.checkNotNull(instance)).measurement.setCollectionEnabled(isEnabled);
                            }
                        });


                        // Records the flag as it is at creation; later changes reach the bridge
                        // through the subscription above.
                        options.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());

                    }

                    // Assigned only after the subscription and options are set up, so a thread
                    // passing the volatile check gets a finished connector.
                    instance = new AnalyticsConnectorImpl(new MeasurementBridge(zzdv.zza(ctx, null, null, null, options)));
                }
            }
        }

        return instance;
    }

    @Override
    public ListenerRegistration registerListener(String origin, AnalyticsConnector.AnalyticsListener listener) {
        Preconditions.checkNotNull(listener);

        // A rejected origin returns null, the same as a duplicate or unsupported origin, so
        // callers cannot tell these cases apart.
        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(origin)) {
            return null;
        }

        // One listener per origin; a second registration returns null and keeps the first.
        if (hasListener(origin)) {
            return null;
        }

        Object listenerBridge = null;

        // Only "fiam" and "clx" get a bridge; any other origin that passes the check stores nothing
        // and returns null.
        if ("fiam".equals(origin)) {
            listenerBridge = new com.google.firebase.analytics.connector.internal.d_2(measurement, listener);
        } else if ("clx".equals(origin)) {
            listenerBridge = new f_2(measurement, listener);
        }

        if (listenerBridge != null) {
            listeners.put(origin, listenerBridge);

            // The anonymous registration adds no behaviour; only its non-null value marks success.
            return new ListenerRegistration() {
            };
        }

        return null;
    }

    @Override
    public void logEvent(String origin, String name, Bundle params) {
        // A null bundle becomes an empty one, so the checks below and the bridge never receive
        // null.
        if (params == null) {
            params = new Bundle();
        }

        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(origin)) {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.zzd.zza(name, params)) {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.zzd.zzb(origin, name, params)) {
            return;
        }

        // Runs only after all three checks pass, on the same params object that is then forwarded.
        com.google.firebase.analytics.connector.internal.zzd.zza(origin, name, params);

        this.measurement.logEvent(origin, name, params);

    }

    private final boolean hasListener(String origin) {
        // An empty origin never counts as registered.
        return !origin.isEmpty()
                && this.listeners.containsKey(origin)
                && this.listeners.get(origin) != null;
    }


    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Same origin check as logEvent, then a check on origin and name; the value itself is not
        // checked before forwarding.
        if (!com.google.firebase.analytics.connector.internal.zzd.zzf(origin)) {
            return;
        }

        if (!com.google.firebase.analytics.connector.internal.zzd.zza(origin, name)) {
            return;
        }

        this.measurement.setUserProperty(origin, name, value);
    }

}
