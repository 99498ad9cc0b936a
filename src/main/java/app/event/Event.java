package app.event;

/** An event handed to the transport, addressed to one backend by name. */
public interface Event {
    String getTransport();
}
