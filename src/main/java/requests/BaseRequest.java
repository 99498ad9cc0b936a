package requests;

/**
 * Base of the requests posted on the bus for the parent API. A request carries what its handler
 * sends: the id of the item, the profile it belongs to, and the body of a create or update.
 */
public class BaseRequest {
    /**
     * Id of the item that is loaded, updated or removed.
     */
    public Long id;

    /**
     * Id of the profile whose items are loaded, or that an action is for.
     */
    public Long profile;

    /**
     * The model that a create or update sends.
     */
    public Object body;

    /**
     * The body as the type that the endpoint takes.
     */
    @SuppressWarnings("unchecked")
    public <T> T getBody() {
        return (T) body;
    }
}
