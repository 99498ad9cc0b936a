package events;

import net.bratelor.api.locker.models.ProfileSos;

/**
 * An SOS call of the child, to be reported.
 */
public class CreateSosEvent {
    public final ProfileSos data;

    public CreateSosEvent(ProfileSos data) {
        this.data = data;
    }
}
