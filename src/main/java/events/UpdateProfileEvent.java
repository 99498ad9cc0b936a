package events;

public class UpdateProfileEvent {
}
