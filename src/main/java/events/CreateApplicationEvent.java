package events;

public class CreateApplicationEvent {
}
