package app.event;

/** Names the transport's log. */
public final class TransportLog {
    private TransportLog() {
    }
}
