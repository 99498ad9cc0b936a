package app.registry;

/** The transport backends by name. */
public interface BackendRegistry {
    /** Null when no backend has that name. */
    TransportBackend get(String name);
}
