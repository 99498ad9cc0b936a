/*
 * Holds a position as an optional list of coordinates plus an optional type string, mapped to JSON
 * by GeoPosition$$JsonObjectMapper and printed by toString with the type first.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GeoPosition implements Serializable {

    /**
     * Null when the JSON value was missing or was not an array, and it may contain null entries
     * read from the array.
     */
    @JsonField(name = "coordinates")
    public List<Double> coordinates;

    @JsonField(name = "type")
    public String type;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("type: ").append(type).append(", ");
        sb.append("coordinates: ").append(coordinates);
        sb.append("}");
        return sb.toString();
    }
}
