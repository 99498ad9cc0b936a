/*
 * Holds an id, creation, begin and end dates, an application string and an action string,
 * converted to and from JSON by ApplicationOverride$$JsonObjectMapper.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(
        fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class ApplicationOverride implements Serializable {
    /**
     * Boxed, so it is null when the JSON has no id.
     */
    @JsonField(name = "id")
    public Long id;

    /**
     * Dates are read and written through the LoganSquare Date converter, not as plain fields.
     */
    @JsonField(name = "creation_date")
    public Date creationDate;

    @JsonField(name = "begin_date")
    public Date beginDate;

    @JsonField(name = "end_date")
    public Date endDate;

    @JsonField(name = "application")
    public String application;

    @JsonField(name = "action")
    public String action;

    /**
     * Prints all six fields, with dates in Date.toString form.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("creationDate: ").append(creationDate).append(", ")
                .append("beginDate: ").append(beginDate).append(", ")
                .append("endDate: ").append(endDate).append(", ")
                .append("application: ").append(application).append(", ")
                .append("action: ").append(action)
                .append("}").toString();
    }
}
