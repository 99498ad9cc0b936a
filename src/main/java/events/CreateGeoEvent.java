package events;

public class CreateGeoEvent {
}
