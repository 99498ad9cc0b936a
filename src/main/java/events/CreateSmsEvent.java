package events;

import net.bratelor.api.locker.models.ProfileLogSms;

/**
 * An SMS sent or received on the device, to be reported.
 */
public class CreateSmsEvent {
    public final ProfileLogSms data;

    public CreateSmsEvent(ProfileLogSms data) {
        this.data = data;
    }
}
