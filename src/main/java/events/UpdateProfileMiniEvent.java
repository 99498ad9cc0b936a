package events;

import net.bratelor.api.locker.models.ProfileMini;

/**
 * The device's battery level and versions, to be stored in its profile.
 */
public class UpdateProfileMiniEvent {
    public final ProfileMini data;

    public UpdateProfileMiniEvent(ProfileMini data) {
        this.data = data;
    }
}
