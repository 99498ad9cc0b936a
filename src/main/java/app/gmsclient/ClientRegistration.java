/*
 * An immutable holder that ties a callback object and an integer id to a GoogleApi instance. Its
 * public fields are each set once in the constructor.
 */
package app.gmsclient;

public final class ClientRegistration {
    public final com.google.android.gms.common.api.internal.zai callbacks;
    public final com.google.android.gms.common.api.GoogleApi<?> api;
    public final int apiId;

    public ClientRegistration(com.google.android.gms.common.api.internal.zai callbacks, int id, com.google.android.gms.common.api.GoogleApi<?> api) {
        this.callbacks = callbacks;
        apiId = id;
        this.api = api;
    }
}
