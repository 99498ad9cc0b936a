package events;

import net.bratelor.api.locker.models.ApplicationOverride;

/**
 * An override of an application's rules, to be stored.
 */
public class CreateApplicationOverrideEvent {
    public final ApplicationOverride data;

    public CreateApplicationOverrideEvent(ApplicationOverride data) {
        this.data = data;
    }
}
