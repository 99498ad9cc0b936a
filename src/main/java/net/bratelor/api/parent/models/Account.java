/*
 * Holds one user account as read from and written to JSON through LoganSquare, with JSON names set
 * by the annotations. Every value is kept in a boxed or reference type, so a missing key stays
 * distinguishable from false or 0. After parsing, applyDefaults fills the feature flags with
 * false. toString gives a log line that shows the password, userHash and fastLogin strings only as
 * present or absent.
 */
package net.bratelor.api.parent.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * User account object
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Account implements Serializable
{
    // PARAMETERS AND ATTRIBUTES
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "first_name")
    public String firstName;

    @JsonField(name = "last_name")
    public String lastName;

    @JsonField(name = "tariff")
    public Long tariff;

    @JsonField(name = "locale")
    public String locale;

    @JsonField(name = "time_zone")
    public String timeZone;

    /**
     * May hold null elements after parsing, and is null, not empty, when the JSON value was
     * missing or not an array.
     */
    @JsonField(name = "profiles")
    public List<Long> profiles;

    /**
     * Read and written as JSON numbers, with the same null and non-array handling as profiles.
     */
    @JsonField(name = "emails")
    public List<Integer> emails;

    /**
     * Converted by whichever Date converter LoganSquare has registered, both when read and when
     * written.
     */
    @JsonField(name = "tariff_end_date")
    public Date tariffEndDate;

    @JsonField(name = "profile_count")
    public Integer profileCount;

    @JsonField(name = "max_profile_count")
    public Integer maxProfileCount;

    @JsonField(name = "is_internet_enabled")
    public Boolean internetEnabled;

    @JsonField(name = "is_geo_enabled")
    public Boolean geoEnabled;

    @JsonField(name = "is_communication_enabled")
    public Boolean communicationEnabled;

    @JsonField(name = "is_application_enabled")
    public Boolean applicationEnabled;

    @JsonField(name = "is_social_enabled")
    public Boolean socialEnabled;

    @JsonField(name = "is_gallery_enabled")
    public Boolean galleryEnabled;

    @JsonField(name = "is_screencap_enabled")
    public Boolean screencapEnabled;

    @JsonField(name = "is_geotrack_enabled")
    public Boolean geotrackEnabled;

    /**
     * Unlike the other Boolean fields, this one is left out of applyDefaults, so it can remain
     * null after parsing.
     */
    @JsonField(name = "is_beta_account")
    public Boolean betaAccount;

    @JsonField(name = "user_hash")
    public String userHash;

    @JsonField(name = "fast_login")
    public String fastLogin;

    @JsonField(name = "email")
    public String email;

    /**
     * Written out by the mapper whenever it is non-null; toString only reports whether it is
     * non-empty.
     */
    @JsonField(name = "password")
    public String password;

    // LOGANSQUARE CALLBACKS
    @OnJsonParseComplete
    void applyDefaults()
    {
        // Called by the mapper after each parse, so on a parsed Account these eight flags are
        // never null; an Account built with new keeps its nulls until this runs.
        if (internetEnabled == null) internetEnabled = false;
        if (geoEnabled == null) geoEnabled = false;
        if (communicationEnabled == null) communicationEnabled = false;
        if (applicationEnabled == null) applicationEnabled = false;
        if (socialEnabled == null) socialEnabled = false;
        if (galleryEnabled == null) galleryEnabled = false;
        if (screencapEnabled == null) screencapEnabled = false;
        if (geotrackEnabled == null) geotrackEnabled = false;
    }

    // OBJECT OVERRIDDEN METHODS
    @Override
    public String toString()
    {
        // Output starts with the runtime class's simple name, so a subclass prints its own name,
        // for example Account{id: 5, firstName: null, ...}.
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName()).append("{");
        stringBuilder.append("id: ").append(id).append(", ");
        stringBuilder.append("firstName: ").append(firstName).append(", ");
        stringBuilder.append("lastName: ").append(lastName).append(", ");
        stringBuilder.append("tariff: ").append(tariff).append(", ");
        stringBuilder.append("locale: ").append(locale).append(", ");
        stringBuilder.append("timezone: ").append(timeZone).append(", ");
        stringBuilder.append("profiles: ").append(profiles).append(", ");
        stringBuilder.append("emails: ").append(emails).append(", ");
        stringBuilder.append("tariffEndDate: ").append(tariffEndDate).append(", ");
        stringBuilder.append("profiles: ").append(profiles).append(", ");
        stringBuilder.append("profileCount: ").append(profileCount).append(", ");
        stringBuilder.append("isInternetEnabled: ").append(internetEnabled).append(", ");
        stringBuilder.append("isGeoEnabled: ").append(geoEnabled).append(", ");
        stringBuilder.append("isCommunicationEnabled: ").append(communicationEnabled).append(", ");
        stringBuilder.append("isApplicationEnabled: ").append(applicationEnabled).append(", ");
        stringBuilder.append("isSocialEnabled: ").append(socialEnabled).append(", ");
        stringBuilder.append("isGalleryEnabled: ").append(galleryEnabled).append(", ");
        // Labels here differ from field names: screencapEnabled prints as isCaptureEnabled and
        // geotrackEnabled as isTimelineEnabled, which matters when searching logs.
        stringBuilder.append("isCaptureEnabled: ").append(screencapEnabled).append(", ");
        stringBuilder.append("isTimelineEnabled: ").append(geotrackEnabled).append(", ");
        stringBuilder.append("isBetaAccount: ").append(betaAccount).append(", ");
        // userHash, fastLogin and password print as true or false for non-empty, never as their
        // text; TextUtils.isEmpty treats null and "" alike as empty.
        stringBuilder.append("userHash: ").append(!TextUtils.isEmpty(userHash)).append(", ");
        stringBuilder.append("fastLogin: ").append(!TextUtils.isEmpty(fastLogin)).append(", ");
        stringBuilder.append("email: ").append(email).append(", ");
        stringBuilder.append("password: ").append(!TextUtils.isEmpty(password));
        stringBuilder.append("}");

        return stringBuilder.toString();
    }
}
