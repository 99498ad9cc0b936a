/*
 * Holds one record linking a profile to an application: the ids of both, optionally the full
 * Application object, a date, an int duration and a list of range strings. The fields are public
 * so the JSON mapper in this package reads and writes them directly.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Every field names its JSON key explicitly, so the naming policy only matters for a field added
 * without a name.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileApplicationTop extends Object implements Serializable
{
    /** identifier */
    @JsonField(name = "id") public Long id;

    /** date */
    @JsonField(name = "date") public Date date;

    /** profile identifier */
    @JsonField(name = "profile") public Long profile;

    /** application identifier */
    @JsonField(name = "application") public Long application;

    /** application object */
    @JsonField(name = "application_object") public Application applicationObject;

    /** how long the application was in use */
    @JsonField(name = "duration") public int duration;

    /** list of time ranges */
    @JsonField(name = "ranges") public List<String> ranges;

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Prints the nested Application through its own toString and the ranges list through the
        // List toString, with null fields shown as null.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(this.id).append(", ")
                .append("date: ").append(this.date).append(", ")
                .append("profile: ").append(this.profile).append(", ")
                .append("application: ").append(this.application).append(", ")
                .append("applicationObject: ").append(this.applicationObject).append(", ")
                .append("duration: ").append(this.duration).append(", ")
                .append("ranges: ").append(this.ranges).append("}")
                .toString();
    }
}
