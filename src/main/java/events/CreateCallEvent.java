package events;

import net.bratelor.api.locker.models.ProfileLogCall;

/**
 * A call made or received on the device, to be reported.
 */
public class CreateCallEvent {
    public final ProfileLogCall data;

    public CreateCallEvent(ProfileLogCall data) {
        this.data = data;
    }
}
