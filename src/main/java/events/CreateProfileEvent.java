package events;

public class CreateProfileEvent {
}
