/*
 * Has no fields, and subscribers tell it apart only by its class.
 */
package events;

public class LoadTimeLimitsEvent {
}
