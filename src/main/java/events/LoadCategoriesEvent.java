/*
 * Carries no fields; only its class tells a subscriber what is wanted.
 */
package events;

public class LoadCategoriesEvent {
}
