package app.callback;

/** Told how handing an event to the transport ended. */
public interface DispatchCallback {
    /** Null on success, else what went wrong. */
    void onResult(Exception error);
}
