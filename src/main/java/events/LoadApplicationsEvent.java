/*
 * Has no fields, so a subscriber can tell it apart only by its class.
 */
package events;

public class LoadApplicationsEvent {
}
