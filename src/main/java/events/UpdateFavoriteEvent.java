package events;

public class UpdateFavoriteEvent {
}
