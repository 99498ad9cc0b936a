package events;

import net.bratelor.api.locker.models.ProfileGeo;

/**
 * A position of the device, to be reported.
 */
public class CreateGeoEvent {
    public final ProfileGeo data;

    public CreateGeoEvent(ProfileGeo data) {
        this.data = data;
    }
}
