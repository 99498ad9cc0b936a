/*
 * Holds an email address with an id, a verification date and eleven Boolean flags, mapped to JSON
 * by LoganSquare. After parsing, applyDefaults turns every unset flag into false. compareTo relies
 * on that when it orders entries so those with primary set come before the rest.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type here (Long, String, Boolean, Date) is itself Serializable, so instances can
 * pass through Java serialization as a whole.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AccountNotification implements Serializable, Comparable<AccountNotification>
{
    // PARAMETERS AND ATTRIBUTES
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "email")
    public String email;

    @JsonField(name = "primary")
    public Boolean primary;

    @JsonField(name = "notification")
    public Boolean notification;

    @JsonField(name = "marketing")
    public Boolean marketing;

    @JsonField(name = "verified")
    public Boolean verified;

    /**
     * Converted by the Date converter registered with LoganSquare; it is not defaulted after
     * parsing, so it stays null when absent.
     */
    @JsonField(name = "verification_date")
    public Date verificationDate;

    @JsonField(name = "geo_notification")
    public Boolean geoNotification;

    @JsonField(name = "site_notification")
    public Boolean siteNotification;

    @JsonField(name = "app_notification")
    public Boolean appNotification;

    @JsonField(name = "daily_report_notification")
    public Boolean dailyReportNotification;

    @JsonField(name = "weekly_report_notification")
    public Boolean weeklyReportNotification;

    @JsonField(name = "push_notification")
    public Boolean pushNotification;

    @JsonField(name = "email_notification")
    public Boolean emailNotification;

    // COMPARABLE OVERRIDDEN METHODS
    // Primary entries sort before non-primary ones
    @Override
    public int compareTo(AccountNotification another)
    {
        // Both sides unbox primary, so each must be non-null, and a null throws
        // NullPointerException. Example: A with primary false against B with primary true returns
        // 1, placing B first.
        if(primary == false && another.primary == true)
            return 1;

        if(primary == true && another.primary == false)
            return -1;

        // Equal flags tie at 0, so a stable sort such as Collections.sort keeps the incoming order
        // among primary entries and among the rest.
        return 0;
    }

    // LOGANSQUARE CALLBACKS
    @OnJsonParseComplete
    void applyDefaults()
    {
        // Invoked by the mapper after parsing, so parsed instances never hold a null flag; id,
        // email and verificationDate are left as parsed.
        if (primary == null) primary = false;
        if (notification == null) notification = false;
        if (marketing == null) marketing = false;
        if (verified == null) verified = false;
        if (geoNotification == null) geoNotification = false;
        if (siteNotification == null) siteNotification = false;
        if (appNotification == null) appNotification = false;
        if (dailyReportNotification == null) dailyReportNotification = false;
        if (weeklyReportNotification == null) weeklyReportNotification = false;
        if (pushNotification == null) pushNotification = false;
        if (emailNotification == null) emailNotification = false;
    }

    // OBJECT OVERRIDDEN METHODS
    @Override
    public String toString()
    {
        // Prints every field in full, email included, prefixed with the runtime class's simple
        // name.
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName()).append("{");
        stringBuilder.append("id: ").append(id).append(", ");
        stringBuilder.append("email: ").append(email).append(", ");
        stringBuilder.append("isPrimary: ").append(primary).append(", ");
        stringBuilder.append("isNotification: ").append(notification).append(", ");
        stringBuilder.append("isMarketing: ").append(marketing).append(", ");
        stringBuilder.append("isVerified: ").append(verified).append(", ");
        stringBuilder.append("verificationDate: ").append(verificationDate).append(", ");
        stringBuilder.append("isGeoNotification: ").append(geoNotification).append(", ");
        stringBuilder.append("isSiteNotification: ").append(siteNotification).append(", ");
        stringBuilder.append("isAppNotification: ").append(appNotification).append(", ");
        stringBuilder.append("isDailyReportNotification: ").append(dailyReportNotification).append(", ");
        stringBuilder.append("isWeeklyReportNotification: ").append(weeklyReportNotification).append(", ");
        stringBuilder.append("isPushNotification: ").append(pushNotification).append(", ");
        stringBuilder.append("isEmailNotification: ").append(emailNotification);
        stringBuilder.append("}");

        return stringBuilder.toString();
    }
}
