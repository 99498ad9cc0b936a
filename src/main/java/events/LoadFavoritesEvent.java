/*
 * Carries nothing, and its class alone is what a subscriber matches.
 */
package events;

public class LoadFavoritesEvent {
}
