/*
 * Plain record with a numeric id, profile and application, an optional embedded Application, a
 * date, an int duration and a text action. Its companion mapper reads and writes it under the
 * names given in @JsonField.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileApplication implements Serializable {

    @JsonField(name = "id") public Long id;
    @JsonField(name = "date") public Date date;
    @JsonField(name = "profile") public Long profile;
    @JsonField(name = "application") public Long application;
    @JsonField(name = "application_object") public Application applicationObject;
    /**
     * Primitive, so it is 0 when absent from the JSON, and it is always serialized.
     */
    @JsonField(name = "duration") public int duration;
    @JsonField(name = "action") public String action;

    /**
     * Builds a one-line summary of every field in declaration order.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getClass().getSimpleName());
        result.append("{");
        result.append("id: ").append(id);
        result.append(", ").append("date: ").append(date);
        result.append(", ").append("profile: ").append(profile);
        result.append(", ").append("application: ").append(application);
        result.append(", ").append("applicationObject: ").append(applicationObject);
        result.append(", ").append("duration: ").append(duration);
        result.append(", ").append("action: ").append(action);
        result.append("}");
        return result.toString();
    }

}
