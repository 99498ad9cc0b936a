package events;

import net.bratelor.api.locker.models.Application;

/**
 * An application that was installed on the device.
 */
public class CreateApplicationEvent {
    public final Application data;

    public CreateApplicationEvent(Application data) {
        this.data = data;
    }
}
