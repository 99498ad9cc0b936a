/*
 * Holds one profile record as the API exchanges it: identity, device fields, position, battery,
 * screen time, applications and several on/off settings. The JSON key of each field is the name in
 * its @JsonField, and the companion mapper uses it exactly as written, including camelCase names
 * such as timeZone and geoPosition. Profiles are ordered by id, and parsing ends with
 * applyDefaults filling five fields.
 */
package net.bratelor.api.parent.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Profile implements Serializable, Comparable<Profile> {

    @JsonField(name = "id") public Long id;
    @JsonField(name = "name") public String name;
    @JsonField(name = "timeZone") public String timeZone;
    @JsonField(name = "os") public String os;
    @JsonField(name = "geoPosition") public GeoPosition geoPosition;
    @JsonField(name = "geoPositionModificationDate") public Date geoPositionModificationDate;
    /**
     * Primitive, so it defaults to 0 and cannot be null, unlike the boxed fields around it.
     */
    @JsonField(name = "geoAccuracy") public int geoAccuracy;
    /**
     * The mapper sets this to null when the JSON value is not an array, and its entries can be
     * null.
     */
    @JsonField(name = "applications") public List<Application> applications;
    @JsonField(name = "gender") public String gender;
    /**
     * Stored as a byte, so the mapper wraps incoming values outside -128..127; the same applies to
     * batteryLevel.
     */
    @JsonField(name = "ageCategory") public Byte ageCategory;
    @JsonField(name = "active_application_modified") public Date activeApplicationModified;
    @JsonField(name = "battery_level") public Byte batteryLevel;
    @JsonField(name = "battery_level_modified") public Date batteryLevelModified;
    @JsonField(name = "system_avatar") public Long systemAvatar;
    @JsonField(name = "avatar") public String avatar;
    @JsonField(name = "avatar_modified") public Date avatarModified;
    @JsonField(name = "device_model") public String deviceModel;
    @JsonField(name = "screen_time") public Integer screenTime;
    /**
     * toString reports only whether this is non-empty, never its value.
     */
    @JsonField(name = "unblockPassword") public String unblockPassword;
    @JsonField(name = "monitoring_mode") public Boolean monitoringMode;
    @JsonField(name = "app_review_enabled") public Boolean appReviewEnabled;
    @JsonField(name = "gallery_wifi_required") public Boolean galleryWifiRequired;
    @JsonField(name = "module_version") public String moduleVersion;
    @JsonField(name = "state") public Integer state;

    /**
     * The mapper never reads or writes this field, and transient makes Java serialization skip it
     * too; it stays false unless other code sets it.
     */
    @JsonIgnore
    public transient boolean empty;

    /**
     * Orders profiles by ascending id: 5 against 7 gives -1, and equal ids give 0. Both ids are
     * unboxed for the comparison, so neither may be null.
     */
    @Override
    public int compareTo(Profile another) {
        if (id > another.id) {
            return 1;
        }
        if (id < another.id) {
            return -1;
        }
        return 0;
    }

    /**
     * Called by the mapper once every key has been read; it is package-private, so the mapper in
     * the same package can reach it. Only the five fields below are filled, and other absent
     * fields stay null.
     */
    @OnJsonParseComplete
    void applyDefaults() {
        if (batteryLevel == null) {
            batteryLevel = 0;
        }
        if (monitoringMode == null) {
            monitoringMode = false;
        }
        if (appReviewEnabled == null) {
            appReviewEnabled = false;
        }
        if (galleryWifiRequired == null) {
            galleryWifiRequired = false;
        }
        if (state == null) {
            state = 0;
        }
    }

    /**
     * Builds a one-line summary of every JSON field plus empty. The unblock password appears only
     * as true or false, from TextUtils.isEmpty, which counts both null and an empty string as
     * empty. monitoringMode is shown under the label isGmodeEnabled.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getClass().getSimpleName());
        result.append("{");
        result.append("id: ").append(id);
        result.append(", ").append("name: ").append(name);
        result.append(", ").append("timezone: ").append(timeZone);
        result.append(", ").append("os: ").append(os);
        result.append(", ").append("geoPosition: ").append(geoPosition);
        result.append(", ").append("geoPositionModificationDate: ").append(geoPositionModificationDate);
        result.append(", ").append("geoAccuracy: ").append(geoAccuracy);
        result.append(", ").append("applications: ").append(applications);
        result.append(", ").append("gender: ").append(gender);
        result.append(", ").append("ageCategory: ").append(ageCategory);
        result.append(", ").append("activeApplicationModified: ").append(activeApplicationModified);
        result.append(", ").append("batteryLevel: ").append(batteryLevel);
        result.append(", ").append("batteryLevelModified: ").append(batteryLevelModified);
        result.append(", ").append("systemAvatar: ").append(systemAvatar);
        result.append(", ").append("avatar: ").append(avatar);
        result.append(", ").append("avatarModified: ").append(avatarModified);
        result.append(", ").append("deviceModel: ").append(deviceModel);
        result.append(", ").append("screenTime: ").append(screenTime);
        result.append(", ").append("unblockPassword: ").append(!TextUtils.isEmpty(unblockPassword)).append(",");
        result.append("isGmodeEnabled: ").append(monitoringMode);
        result.append(", ").append("isAppReviewEnabled: ").append(appReviewEnabled);
        result.append(", ").append("isGalleryWifiRequired: ").append(galleryWifiRequired);
        result.append(", ").append("moduleVersion: ").append(moduleVersion);
        result.append(", ").append("isEmpty: ").append(empty);
        result.append(", ").append("state: ").append(state);
        result.append("}");
        return result.toString();
    }

}
