/*
 * Carries one URL entry of a profile, adding url, reason and title strings to the fields
 * GenericProfileUrl supplies, with a toString that prints them all.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * All three fields carry explicit keys, so the naming policy changes none of them.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileUrl extends GenericProfileUrl
{

    /**
     * Url
     */
    @JsonField(name = "url")
    public String url;

    /**
     * Reason
     */
    @JsonField(name = "reason")
    public String reason;

    /**
     * Title
     */
    @JsonField(name = "title")
    public String title;

    @Override
    public String toString()
    {
        // Fields other than url, reason and title are inherited. Nulls print as "null", and
        // domainObject prints through its own toString.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id)
                .append(", ").append("profile: ").append(profile)
                .append(", ").append("date: ").append(date)
                .append(", ").append("action: ").append(action)
                .append(", ").append("domain: ").append(domain)
                .append(", ").append("domainObject: ").append(domainObject)
                .append(", ").append("url: ").append(url)
                .append(", ").append("reason: ").append(reason)
                .append(", ").append("title: ").append(title)
                .append(", ").append("count: ").append(count)
                .append("}")
                .toString();
    }
}
