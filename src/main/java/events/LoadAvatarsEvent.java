/*
 * Carries nothing, and its type alone marks the request on the bus.
 */
package events;

public class LoadAvatarsEvent {
}
