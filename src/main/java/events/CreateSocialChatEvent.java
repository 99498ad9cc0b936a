package events;

import net.bratelor.api.locker.models.SocialChat;

/**
 * A chat message of a social app on the device, to be reported.
 */
public class CreateSocialChatEvent {
    public final SocialChat data;

    public CreateSocialChatEvent(SocialChat data) {
        this.data = data;
    }
}
