/*
 * Holds one user profile as exchanged with the API: identity, device and OS details, battery
 * level, screen-time counters, avatar data and mode flags. These are kept as public nullable
 * fields that the Profile JSON mapper reads and writes. JSON keys come from the
 * lower-case-with-underscores policy unless the annotation gives a name. Profiles sort by id, and
 * parsing fills three defaults once it finishes. toString gives a log line that shows only whether
 * the token, the unblock password and the application list are present.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * api user profile
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Profile implements Serializable, Comparable<Profile>
{
    /**
     * Sort key used by compareTo; as a Long it is null until it is set or parsed.
     */
    @JsonField
    public Long id;

    @JsonField
    public String name;

    /**
     * The explicit name keeps the camel-case key "timeZone" instead of the "time_zone" that the
     * naming policy would give.
     */
    @JsonField(name = "timeZone")
    public String timeZone;

    @JsonField
    public String os;

    @JsonField(name = "geoPosition")
    public String geoPosition;

    @JsonField(name = "deviceId")
    public String deviceId;

    @JsonField(name = "registrationId")
    public String registrationId;

    /**
     * Sent as a JSON array of strings; toString reports only whether the list holds at least one
     * entry.
     */
    @JsonField
    public List<String> applications;

    /**
     * toString prints only whether this is non-empty, never the value itself.
     */
    @JsonField
    public String token;

    @JsonField
    public String gender;

    /**
     * Parsed by narrowing an int to byte, so only values from -128 to 127 come through unchanged.
     */
    @JsonField(name = "ageCategory")
    public Byte ageCategory;

    /**
     * Named by the policy, so its JSON key is "active_application_modified"; it is converted by
     * the registered Date converter.
     */
    @JsonField
    public Date activeApplicationModified;

    /**
     * Set to 0 by applyDefaults when the parsed JSON left it null.
     */
    @JsonField
    public Byte batteryLevel;

    /**
     * date on battery update
     */
    @JsonField
    public Date batteryLevelModified;

    /**
     * The annotation name equals what the policy would produce, so the key is "system_avatar"
     * either way.
     */
    @JsonField(name = "system_avatar")
    public Long systemAvatar;

    @JsonField
    public String avatar;

    @JsonField
    public Date avatarModified;

    /**
     * device info
     */
    @JsonField
    public String osVersion;

    @JsonField
    public String deviceModel;

    @JsonField
    public String appVersion;

    /**
     * screen counters
     */
    @JsonField
    public Integer screentimeCounter;

    @JsonField
    public Integer pickupsCounter;

    @JsonField
    public Date lastUpdateScreentime;

    /**
     * toString shows only whether this is set and non-empty.
     */
    @JsonField(name = "unblockPassword")
    public String unblockPassword;

    /**
     * gmode
     */
    @JsonField(name = "monitoring_mode")
    public Boolean monitoringMode;

    @JsonField
    public Boolean appReviewEnabled;

    @JsonField
    public Boolean galleryWifiRequired;

    @JsonField
    public String moduleVersion;

    /**
     * non-api field
     */
    @JsonIgnore
    transient public String carrierName;

    /**
     * Set to 0 by applyDefaults when the parsed JSON left it null.
     */
    @JsonField
    public Integer state;

    /**
     * Orders profiles by ascending id: ids 3 and 7 give -1, ids 7 and 3 give 1, and equal ids give
     * 0 whatever the other fields hold. Both ids are unboxed, so each must be non-null.
     */
    @Override
    public int compareTo(final Profile another)
    {
        if (this.id > another.id)
        {
            return 1;
        }
        else if (this.id < another.id)
        {
            return -1;
        }
        else
        {
            return 0;
        }
    }

    /**
     * run defaults after parse complete
     */
    @OnJsonParseComplete
    void applyDefaults()
    {
        // Only null is replaced, so a parsed 0 or false is kept as it is; a Profile built with new
        // keeps its nulls until this method runs.
        if (batteryLevel == null)
        {
            batteryLevel = 0;
        }
        if (monitoringMode == null)
        {
            monitoringMode = false;
        }
        if (state == null)
        {
            state = 0;
        }
    }

    @Override
    public String toString()
    {
        // Starts from the runtime class name, so a subclass prints its own name.
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        sb.append("id: ").append(id).append(", ");
        sb.append("name: ").append(name).append(", ");
        sb.append("timezone: ").append(timeZone).append(", ");
        sb.append("os: ").append(os).append(", ");
        sb.append("geoPosition: ").append(geoPosition).append(", ");
        sb.append("deviceId: ").append(deviceId).append(", ");
        sb.append("registrationId: ").append(registrationId).append(", ");
        // Prints true or false instead of the list contents; an empty list and null both print
        // false.
        sb.append("applications: ").append(applications != null && !applications.isEmpty()).append(", ");
        // TextUtils.isEmpty is true for null and for "", so an empty token prints false just like
        // a missing one.
        sb.append("token: ").append(!TextUtils.isEmpty(token)).append(", ");
        sb.append("gender: ").append(gender).append(", ");
        sb.append("ageCategory: ").append(ageCategory).append(", ");
        sb.append("activeApplicationModified: ").append(activeApplicationModified).append(", ");
        sb.append("batteryLevel: ").append(batteryLevel).append(", ");
        sb.append("batteryLevelModified: ").append(batteryLevelModified).append(", ");
        sb.append("systemAvatar: ").append(systemAvatar).append(", ");
        sb.append("avatar: ").append(avatar).append(", ");
        sb.append("avatarModified: ").append(avatarModified).append(", ");
        sb.append("osVersion: ").append(osVersion).append(", ");
        sb.append("deviceModel: ").append(deviceModel).append(", ");
        sb.append("appVersion: ").append(appVersion).append(", ");
        sb.append("screenTimeCounter: ").append(screentimeCounter).append(", ");
        sb.append("pickupsCounter: ").append(pickupsCounter).append(", ");
        sb.append("lastUpdateScreenTime: ").append(lastUpdateScreentime).append(", ");
        sb.append("unblockPassword: ").append(!TextUtils.isEmpty(unblockPassword)).append(", ");
        // Some labels differ from the field names, for example monitoringMode is printed as
        // isGmodeEnabled, so the log text does not match the JSON keys.
        sb.append("isGmodeEnabled: ").append(monitoringMode).append(", ");
        sb.append("isAppReviewEnabled: ").append(appReviewEnabled).append(", ");
        sb.append("isGalleryWifiRequired: ").append(galleryWifiRequired).append(", ");
        sb.append("moduleVersion: ").append(moduleVersion).append(", ");
        // carrierName appears here even though it is excluded from JSON.
        sb.append("carrierName: ").append(carrierName).append(", ");
        sb.append("state: ").append(state);
        sb.append('}');
        return sb.toString();
    }
}
