package events;

public class LoadCallLimitEvent {
}
