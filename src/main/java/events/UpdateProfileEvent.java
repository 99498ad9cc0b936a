package events;

import net.bratelor.api.locker.models.Profile;

/**
 * The device's profile, to be stored.
 */
public class UpdateProfileEvent {
    public final Profile data;

    public UpdateProfileEvent(Profile data) {
        this.data = data;
    }
}
