package callbacks;

import java.util.List;

import net.bratelor.api.locker.models.Avatar;

/**
 * Posts the list of avatars.
 */
public class AvatarsCallback extends ResponseCallback<List<Avatar>> {
}
