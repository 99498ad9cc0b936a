package com.google.firebase.analytics.connector.internal;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the analytics connector's internal rules (not served): which SDK origins may log,
 * which event, parameter and user property names are reserved, and which parameter values can be
 * logged.
 */
public final class b_2 {

    private static final List<String> ORIGINS = Arrays.asList("fcm", "fdl", "fiam", "frc", "clx");
    private static final List<String> RESERVED_PREFIXES = Arrays.asList("firebase_", "google_", "ga_");

    private b_2() {
    }

    /** The origin is one of the Firebase SDKs that log through the connector. */
    public static boolean f(String origin) {
        return ORIGINS.contains(origin);
    }

    /** Neither the event name nor any parameter name is reserved. */
    public static boolean d(String name, Bundle params) {
        if (isReserved(name)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (isReserved(key)) {
                return false;
            }
        }
        return true;
    }

    /** Every parameter value is a text or a number. */
    public static boolean c(String origin, String name, Bundle params) {
        for (String key : params.keySet()) {
            Object value = params.get(key);
            if (!(value instanceof String || value instanceof Long || value instanceof Integer
                    || value instanceof Double)) {
                return false;
            }
        }
        return true;
    }

    /** Marks the event with the origin that logged it. */
    public static void b(String origin, String name, Bundle params) {
        params.putString("_o", origin);
    }

    /** The user property name is not reserved. */
    public static boolean g(String origin, String name) {
        return !isReserved(name);
    }

    private static boolean isReserved(String name) {
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
