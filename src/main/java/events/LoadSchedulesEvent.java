/*
 * Carries no data, so its type is the whole of the request.
 */
package events;

public class LoadSchedulesEvent {
}
