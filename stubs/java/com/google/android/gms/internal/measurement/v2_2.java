package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import analytics.api.MeasurementBridge;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Stand-in for the Play-services measurement client (internal to that library, so not served):
 * checks the events it is given on this device and tells the registered listeners of each valid
 * one. Keeps and sends nothing.
 */
public class v2_2 {

    private static final Pattern NAME = Pattern.compile("[A-Za-z][A-Za-z0-9_]*");
    private static final int MAX_EVENT_NAME = 40;

    private final List<MeasurementBridge.Listener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean collectionEnabled;

    private v2_2(Bundle options) {
        collectionEnabled = options == null || options.getBoolean("dataCollectionDefaultEnabled", true);
    }

    /** A client for this app; the ids are unused here. */
    public static v2_2 t(Context context, String appId, String apiKey, String origin, Bundle options) {
        return new v2_2(options);
    }

    public MeasurementBridge q() {
        return new MeasurementBridge(this);
    }

    /** Logs an event: dropped while collection is off or when its name is not a valid one. */
    public void I(String origin, String name, Bundle params) {
        if (!collectionEnabled || !isValidName(name, MAX_EVENT_NAME)) {
            return;
        }
        long now = System.currentTimeMillis();
        for (MeasurementBridge.Listener listener : listeners) {
            listener.onEvent(origin, name, new Bundle(params), now);
        }
    }

    /** Sets a user property: nothing here reads them, so none is kept. */
    public void g(String origin, String name, Object value, boolean setByUser) {
    }

    public void b(MeasurementBridge.Listener listener) {
        listeners.add(listener);
    }

    public void e(boolean enabled) {
        collectionEnabled = enabled;
    }

    private static boolean isValidName(String name, int maxLength) {
        return name != null && name.length() <= maxLength && NAME.matcher(name).matches();
    }
}
