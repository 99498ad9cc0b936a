package events;

public class CreateSmsEvent {
}
