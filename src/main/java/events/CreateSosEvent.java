package events;

public class CreateSosEvent {
}
