/*
 * Holds one geographic record for a profile: ids, a name, an accuracy, an action, and a position
 * and a date. The position and date each arrive under one of two JSON keys, and the getters pick
 * whichever of the pair is set.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGeo implements Serializable {
    @JsonField(name = "id")
    public Long id;
    @JsonField(name = "name")
    public String name;
    @JsonField(name = "position")
    public GeoPosition position;
    @JsonField(name = "date")
    public Date date;
    @JsonField(name = "geoPosition")
    public GeoPosition geoPosition;
    @JsonField(name = "geoPositionModificationDate")
    public Date geoPositionModificationDate;
    @JsonField(name = "geoAccuracy")
    public int geoAccuracy;
    @JsonField(name = "profile")
    public Long profile;
    @JsonField(name = "geo")
    public Long geo;
    @JsonField(name = "action")
    public String action;

    /**
     * Prefers date and falls back to geoPositionModificationDate, returning null only when both
     * are null. The JSON mapper writes this value under "date".
     */
    public Date getDate() {
        return date != null ? date : geoPositionModificationDate;
    }

    /**
     * Prefers position and falls back to geoPosition, returning null only when both are null. The
     * mapper writes this value under "position".
     */
    public GeoPosition getPosition() {
        return position != null ? position : geoPosition;
    }

    /**
     * Prints the fallback values from the getters, so geoPosition and geoPositionModificationDate
     * never appear on their own here.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("position: ").append(getPosition()).append(", ")
                .append("date: ").append(getDate()).append(", ")
                .append("geoAccuracy: ").append(geoAccuracy).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("geo: ").append(geo).append(", ")
                .append("action: ").append(action)
                .append("}")
                .toString();
    }
}
