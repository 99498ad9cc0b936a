/*
 * Account data exchanged as JSON, covering identity, credentials, locale, tariff, profiles and
 * seven parental control feature flags. Account$$JsonObjectMapper fills the fields by JSON name
 * and then calls applyDefaults, so after parsing the flags are true or false and never null, while
 * the other boxed fields may stay null. toString gives a one-line summary that reports userHash,
 * password and code only as present or absent.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class Account implements Serializable {
    /**
     * Boxed, so a missing or JSON null id stays null instead of 0.
     */
    @JsonField(name = "id")
    public Long id;

    /** Account first name */
    @JsonField(name = "first_name")
    public String firstName;

    /** Account last name */
    @JsonField(name = "last_name")
    public String lastName;

    /**
     * User information
     */

    @JsonField(name = "user_hash")
    public String userHash;

    /** User email */
    @JsonField(name = "email")
    public String email;

    /** User password */
    @JsonField(name = "password")
    public String password;

    @JsonField(name = "redirect_success")
    public String redirectSuccess;

    @JsonField(name = "code")
    public String code;

    /**
     * Locale information
     */

    /** User locale */
    @JsonField(name = "locale")
    public String locale;

    /** User timezone */
    @JsonField(name = "time_zone")
    public String timeZone;

    /**
     * Tariff
     */
    @JsonField(name = "tariff")
    public Tariff tariff;

    /**
     * Parsed and written through the Date type converter registered with LoganSquare, not as a
     * plain string.
     */
    @JsonField(name = "tariff_end_date")
    public Date tariffEndDate;

    /**
     * Profiles
     */
    @JsonField(name = "profiles")
    public List<Profile> profiles;

    /**
     * Null when the JSON gives no value or null, and applyDefaults leaves both counts alone.
     */
    @JsonField(name = "profile_count")
    public Integer profileCount;

    @JsonField(name = "max_profile_count")
    public Integer maxProfileCount;

    /**
     * Current user parental control features state
     */

    @JsonField(name = "is_internet_enabled")
    public Boolean isInternetEnabled;

    @JsonField(name = "is_geo_enabled")
    public Boolean isGeoEnabled;

    @JsonField(name = "is_communication_enabled")
    public Boolean isCommunicationEnabled;

    @JsonField(name = "is_application_enabled")
    public Boolean isApplicationEnabled;

    @JsonField(name = "is_social_enabled")
    public Boolean isSocialEnabled;

    @JsonField(name = "is_gallery_enabled")
    public Boolean isGalleryEnabled;

    @JsonField(name = "is_screencap_enabled")
    public Boolean isScreencapEnabled;

    /**
     * Package-private hook run by the mapper after every field is read. Each of the seven flags
     * that is still null, because its key was missing or held JSON null, becomes false, and values
     * already set are kept. For example, {"is_geo_enabled": true} ends with isGeoEnabled true and
     * the other six false. An Account built with new, or restored through Java serialization, does
     * not pass through here, so its flags can still be null.
     */
    @OnJsonParseComplete
    void applyDefaults() {
        if (isInternetEnabled == null) {
            isInternetEnabled = false;
        }

        if (isGeoEnabled == null) {
            isGeoEnabled = false;
        }

        if (isCommunicationEnabled == null) {
            isCommunicationEnabled = false;
        }

        if (isApplicationEnabled == null) {
            isApplicationEnabled = false;
        }

        if (isSocialEnabled == null) {
            isSocialEnabled = false;
        }

        if (isGalleryEnabled == null) {
            isGalleryEnabled = false;
        }

        if (isScreencapEnabled == null) {
            isScreencapEnabled = false;
        }
    }

    /**
     * userHash, password and code print only whether they are non-empty by TextUtils.isEmpty, for
     * example "password: true". The screencap flag is printed under the label isCaptureEnabled,
     * and id is not printed at all.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("firstName: ").append(firstName).append(", ")
                .append("lastName: ").append(lastName).append(", ")
                .append("locale: ").append(locale).append(", ")
                .append("timezone: ").append(timeZone).append(", ")
                .append("tariff: ").append(tariff).append(", ")
                .append("tariffEndDate: ").append(tariffEndDate).append(", ")
                .append("profiles: ").append(profiles).append(", ")
                .append("profileCount: ").append(profileCount).append(", ")
                .append("maxProfileCount: ").append(maxProfileCount).append(", ")
                .append("isInternetEnabled: ").append(isInternetEnabled).append(", ")
                .append("isGeoEnabled: ").append(isGeoEnabled).append(", ")
                .append("isCommunicationEnabled: ").append(isCommunicationEnabled).append(", ")
                .append("isApplicationEnabled: ").append(isApplicationEnabled).append(", ")
                .append("isSocialEnabled: ").append(isSocialEnabled).append(", ")
                .append("isGalleryEnabled: ").append(isGalleryEnabled).append(", ")
                .append("isCaptureEnabled: ").append(isScreencapEnabled).append(", ")
                .append("userHash: ").append(!TextUtils.isEmpty(userHash)).append(", ")
                .append("email: ").append(email).append(", ")
                .append("password: ").append(!TextUtils.isEmpty(password)).append(", ")
                .append("redirectSuccess: ").append(redirectSuccess).append(", ")
                .append("code: ").append(!TextUtils.isEmpty(code))
                .append("}").toString();
    }
}
