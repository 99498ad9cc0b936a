package events;

public class CreateApplicationsEvent {
}
