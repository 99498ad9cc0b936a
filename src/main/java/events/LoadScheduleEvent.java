package events;

public class LoadScheduleEvent {
}
