package app.callbacks;

import java.util.List;

import callbacks.ResponseCallback;
import net.bratelor.api.parent.models.Avatar;

/**
 * Posts the parent API's list of avatars.
 */
public class AvatarsCallback extends ResponseCallback<List<Avatar>> {
}
