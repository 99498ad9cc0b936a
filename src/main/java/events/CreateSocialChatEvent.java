package events;

public class CreateSocialChatEvent {
}
