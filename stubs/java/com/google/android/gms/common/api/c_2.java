package com.google.android.gms.common.api;

/**
 * Stand-in for the shrunk Play-services client base that
 * app.gmsclient.ConnectionlessNotSupportedException extends. The served GoogleApiClient declares
 * abstract methods that this subclass does not implement, so it cannot take its place.
 */
public class c_2 {
}
