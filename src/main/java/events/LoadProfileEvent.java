/*
 * Holds no fields; a subscriber recognises it only by its class.
 */
package events;

public class LoadProfileEvent {
}
