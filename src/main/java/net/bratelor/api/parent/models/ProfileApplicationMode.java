/*
 * Pairs a profile number and an application number with an integer mode, carried as JSON by its
 * companion mapper.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileApplicationMode implements Serializable {

    @JsonField(name = "id") public Long id;
    @JsonField(name = "profile") public Long profile;
    @JsonField(name = "application") public Long application;
    /**
     * Primitive, so it defaults to 0 and is always serialized.
     */
    @JsonField(name = "mode") public int mode;

    /**
     * Lists id, profile, application and mode on one line.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(getClass().getSimpleName());
        result.append("{");
        result.append("id: ").append(id);
        result.append(", ").append("profile: ").append(profile);
        result.append(", ").append("application: ").append(application);
        result.append(", ").append("mode: ").append(mode);
        result.append("}");
        return result.toString();
    }

}
