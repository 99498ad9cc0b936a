/*
 * Holds one application log entry: the application name, an action, a date, a usage duration, a
 * session id and a record id. The @JsonField names fix the JSON keys that the matching generated
 * mapper reads and writes. toString builds a one-line summary of the entry.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * a log record for application
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileLogApplication implements Serializable
{
    /**
     * record id
     */
    @JsonField(name = "id")
    public Long recordId;

    /**
     * date of log
     */
    @JsonField(name = "date")
    public Date logDate;

    /**
     * application name
     */
    @JsonField(name = "application")
    public String applicationName;

    /**
     * application usage duration
     */
    @JsonField(name = "duration")
    public int duration;

    /**
     * application action
     */
    @JsonField(name = "action")
    public String action;

    /**
     * session uuid
     */
    @JsonField(name = "session_uuid")
    public String sessionUuid;

    /**
     * Lists every field in a fixed order, and fields that are not set appear as "null".
     */
    @Override
    public String toString()
    {
        // Starts the text with the runtime class's simple name, so a subclass prints under its own
        // name.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{").append("id: ").append(recordId);
        builder.append(", ").append("date: ").append(logDate);
        builder.append(", ").append("application: ").append(applicationName);
        // duration is a primitive, so it prints 0 when never set and never prints "null".
        builder.append(", ").append("duration: ").append(duration);
        builder.append(", ").append("action: ").append(action);
        // The label is "sessionId" although the JSON key is "session_uuid", so log text and JSON
        // use different names for this value.
        builder.append(", ").append("sessionId: ").append(sessionUuid);
        builder.append("}");

        return builder.toString();
    }
}
