package events;

import net.bratelor.api.locker.models.Application;

/**
 * An application that was removed from the device.
 */
public class RemoveApplicationEvent {
    public final Application data;

    public RemoveApplicationEvent(Application data) {
        this.data = data;
    }
}
