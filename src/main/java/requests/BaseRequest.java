package requests;

/**
 * Base of the requests posted on the bus for the parent API.
 */
public class BaseRequest {
}
