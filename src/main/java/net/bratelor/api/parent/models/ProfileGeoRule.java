/*
 * Holds one geographic rule for a profile as mapped to JSON: ids, a name, a free-form type string,
 * and the polygon the rule covers, which is stored under the JSON key poly.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGeoRule implements Serializable {
    @JsonField(name = "id")
    public Long id;
    @JsonField(name = "profile")
    public Long profile;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "type")
    public String type;
    @JsonField(name = "poly")
    public Polygon polygon;

    /**
     * Labels the polygon as poly, matching its JSON key rather than the field name.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("name: ").append(name).append(", ")
                .append("type: ").append(type).append(", ")
                .append("poly: ").append(polygon)
                .append("}")
                .toString();
    }
}
