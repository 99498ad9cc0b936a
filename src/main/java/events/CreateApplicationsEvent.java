package events;

import net.bratelor.api.locker.models.Application;

/**
 * The applications installed on the device, to be reported together.
 */
public class CreateApplicationsEvent extends ListEvent<Application> {
}
