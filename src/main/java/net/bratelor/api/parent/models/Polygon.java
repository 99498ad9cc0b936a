/*
 * Holds a shape as a type string and coordinates nested as four levels of lists of Double,
 * outermost first. Polygon$$JsonObjectMapper fills and writes both fields, and toString prints
 * them.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Polygon implements Serializable
{

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "coordinates")
    public List<List<List<List<Double>>>> coordinates;


    @Override public String toString()
    {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("type: ").append(this.type);
        // Printed through the nested List.toString calls, for example [[[[1.0, 2.0]]]].
        sb.append(", coordinates: ").append(this.coordinates);
        sb.append("}");
        return sb.toString();
    }
}
