package events;

public class UpdateProfileMiniEvent {
}
