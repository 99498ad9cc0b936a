package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * url log entry
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileLogUrl implements Serializable
{
    // record id
    @JsonField(name = "id")
    public Long recordId;

    // log date
    @JsonField(name = "date")
    public Date logDate;

    // action
    @JsonField(name = "action")
    public String action;

    // reason
    @JsonField(name = "reason")
    public String reason;

    // url domain
    @JsonField(name = "domain")
    public String domain;

    // url
    @JsonField(name = "url")
    public String url;

    // page title
    @JsonField(name = "title")
    public String title;

    /**
     * Prints all seven fields in full, url and title included. Unset fields print as "null".
     */
    @Override
    public String toString()
    {
        // Uses the runtime class name, so subclasses are labelled with their own name.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{").append("id: ").append(recordId);
        builder.append(", ").append("date: ").append(logDate);
        builder.append(", ").append("action: ").append(action);
        builder.append(", ").append("reason: ").append(reason);
        builder.append(", ").append("domain: ").append(domain);
        builder.append(", ").append("url: ").append(url);
        builder.append(", ").append("title: ").append(title);
        builder.append("}");

        return builder.toString();
    }
}
