/*
 * Wraps one ProfileUrl model as a BaseItem list item. The reference is set once in the constructor
 * and returned by its getter.
 */
package app.list.items;

import net.bratelor.api.locker.models.ProfileUrl;

import app.list.BaseItem;

public class ProfileUrlItem extends BaseItem {

    private final ProfileUrl profileUrl;

    public ProfileUrlItem(ProfileUrl profileUrl) {
        this.profileUrl = profileUrl;
    }

    public ProfileUrl getProfileUrl() {
        return profileUrl;
    }
}
