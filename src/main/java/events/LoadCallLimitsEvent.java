/*
 * Holds no data; subscribers match it by its class and nothing else.
 */
package events;

public class LoadCallLimitsEvent {
}
