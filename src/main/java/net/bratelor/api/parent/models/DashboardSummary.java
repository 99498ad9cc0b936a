/*
 * Holds one summary row: an optional Long profile and eleven int counters, mapped to snake_case
 * keys (domainsBlocked to domains_blocked, for example) by DashboardSummary$$JsonObjectMapper. All
 * fields are public and set directly by the mapper with no range checks, so a negative counter in
 * the JSON passes through unchanged.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DashboardSummary implements Serializable
{
    /**
     * Boxed so that an absent or null profile stays distinct from 0; the mapper leaves the key out
     * when this is null.
     */
    @JsonField
    public Long profile;

    /**
     * The counters default to 0, so an absent key, a JSON null and a real 0 all read as the same
     * value.
     */
    @JsonField
    public int domainsBlocked;

    @JsonField
    public int domainsVisited;

    @JsonField
    public int callsUnknown;

    @JsonField
    public int smsUnknown;

    @JsonField
    public int applicationsTime;

    @JsonField
    public int screenTime;

    @JsonField
    public int pickupsCount;

    @JsonField
    public int socialPosts;

    @JsonField
    public int socialChats;

    @JsonField
    public int socialMedias;

    @JsonField
    public int screenSessions;

    /**
     * Prints every field in declaration order; profile prints as null when unset, and the counters
     * always print as numbers.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(this.getClass().getSimpleName())
                .append("{")

                .append("profile:")
                .append(" ")
                .append(profile)
                .append(", ")

                .append("domainsBlocked:")
                .append(" ")
                .append(domainsBlocked)
                .append(", ")

                .append("domainsVisited:")
                .append(" ")
                .append(domainsVisited)
                .append(", ")

                .append("callsUnknown:")
                .append(" ")
                .append(callsUnknown)
                .append(", ")

                .append("smsUnknown:")
                .append(" ")
                .append(smsUnknown)
                .append(", ")

                .append("applicationsTime:")
                .append(" ")
                .append(applicationsTime)
                .append(", ")

                .append("screenTime:")
                .append(" ")
                .append(screenTime)
                .append(", ")

                .append("pickupsCount:")
                .append(" ")
                .append(pickupsCount)
                .append(", ")

                .append("socialPosts:")
                .append(" ")
                .append(socialPosts)
                .append(", ")

                .append("socialChats:")
                .append(" ")
                .append(socialChats)
                .append(", ")

                .append("socialMedias:")
                .append(" ")
                .append(socialMedias)
                .append(", ")

                .append("screenSessions:")
                .append(" ")
                .append(screenSessions)

                .append("}")
                .toString();
    }
}
