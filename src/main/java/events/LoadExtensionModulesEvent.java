/*
 * Has no data, so only its type tells subscribers what it asks.
 */
package events;

public class LoadExtensionModulesEvent {
}
