package events;

public class LoadTimeLimitEvent {
}
