package app.list.items;

public class CreateAccountEvent {
}
