package network;

/**
 * Gives the token sent as the Authorization header of each request.
 */
public interface TokenProvider {
    String getToken();
}
