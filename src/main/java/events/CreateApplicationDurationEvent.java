package events;

public class CreateApplicationDurationEvent {
}
