package events;

public class CreateUrlTitleEvent {
}
