package events;

public class LoadApplicationOverrideEvent {
}
