package state;

/**
 * State of the content that a {@link fragments.ContentFragment} shows.
 */
public final class ContentState {
    public enum Status {
        ERROR
    }
}
