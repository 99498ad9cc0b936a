package events;

public class RemoveApplicationEvent {
}
