package events;

public class CreateApplicationOverrideEvent {
}
