package events;

import net.bratelor.api.locker.models.Module;

/**
 * A module of the module list, whose file is to be downloaded.
 */
public class DownloadEvent {
    public final Module data;

    public DownloadEvent(Module data) {
        this.data = data;
    }
}
