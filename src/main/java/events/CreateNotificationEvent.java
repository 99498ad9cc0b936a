package events;

public class CreateNotificationEvent {
}
