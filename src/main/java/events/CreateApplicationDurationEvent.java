package events;

import net.bratelor.api.locker.models.ProfileLogApplication;

/**
 * How long an application was used, to be reported.
 */
public class CreateApplicationDurationEvent {
    public final ProfileLogApplication data;

    public CreateApplicationDurationEvent(ProfileLogApplication data) {
        this.data = data;
    }
}
