/*
 * Holds one tracked point as boxed latitude and longitude, so either may be absent;
 * GeoTrackPosition$$JsonObjectMapper fills them from "lat" and "lng".
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GeoTrackPosition implements Serializable {

    @JsonField(name = "lat")
    public Double latitude;

    @JsonField(name = "lng")
    public Double longitude;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        // Longitude is printed before latitude, the reverse of the order in which serialize writes
        // them.
        sb.append("lng: ").append(longitude).append(", ");
        sb.append("lat: ").append(latitude);
        sb.append("}");
        return sb.toString();
    }
}
