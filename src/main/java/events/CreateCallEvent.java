package events;

public class CreateCallEvent {
}
