/*
 * Holds an id with a text and a location string, mapped to JSON by ProfileSos$$JsonObjectMapper
 * under the keys named in each JsonField, and printed in full by toString.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSos implements Serializable {
    /**
     * Boxed so it can be null, in which case the mapper omits it.
     */
    @JsonField (name = "id")
    public Long id;
    @JsonField (name = "text")
    public String text;
    @JsonField (name = "location")
    public String location;

    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("text: ").append(text).append(", ")
                .append("location: ").append(location)
                .append("}")
                .toString();
    }
}
