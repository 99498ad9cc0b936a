package events;

import net.bratelor.api.locker.models.ProfileLogUrl;

/**
 * A visited page with its title, to be logged.
 */
public class CreateUrlTitleEvent {
    public final ProfileLogUrl data;

    public CreateUrlTitleEvent(ProfileLogUrl data) {
        this.data = data;
    }
}
