package events;

import net.bratelor.api.locker.models.SocialChat;

/**
 * A notification that an app showed on the device (its app as domain, its title as partner), to be reported.
 */
public class CreateNotificationEvent {
    public final SocialChat data;

    public CreateNotificationEvent(SocialChat data) {
        this.data = data;
    }
}
