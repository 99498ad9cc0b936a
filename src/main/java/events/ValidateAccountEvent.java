package events;

public class ValidateAccountEvent {
}
