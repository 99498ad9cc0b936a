package events;

import net.bratelor.api.locker.models.Profile;

/**
 * A new profile for the device.
 */
public class CreateProfileEvent {
    public final Profile data;

    public CreateProfileEvent(Profile data) {
        this.data = data;
    }
}
