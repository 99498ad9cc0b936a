/*
 * Holds one geo track of a profile, with its JSON keys fixed by LoganSquare annotations. The
 * mapper fills the public fields and then calls resolveTrackType, so trackType, which is never
 * serialized, matches the numeric type code. Because the class is Serializable, trackType also
 * takes part in Java serialization, but being transient it comes back null from Java
 * deserialization until resolveTrackType runs again.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Every field below names its key explicitly, so the naming policy decides no key here.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGeoTrack implements Serializable {

    /**
     * A boxed Long, so a missing or null id stays null instead of 0, and serialize leaves it out.
     */
    @JsonField(name = "id")
    public Long trackId;

    @JsonField(name = "profile")
    public Long profileId;

    @JsonField(name = "date")
    public Date date;

    /**
     * The raw track type code from the server. The codes 0, 1, 2 and 10 have enum constants; any
     * other value resolves to TYPE_UNKNOWN.
     */
    @JsonField(name = "type")
    public int type;

    @JsonField(name = "type_name")
    public String typeName;

    /**
     * May be null when the JSON had no array. When parsed from an array it may hold null entries
     * for elements that were not objects.
     */
    @JsonField(name = "track")
    public List<GeoTrackPosition> track;

    @JsonField(name = "track_length")
    public int trackLength;

    @JsonField(name = "location")
    public GeoPosition location;

    @JsonField(name = "location_name")
    public String locationName;

    @JsonField(name = "address")
    public String address;

    @JsonField(name = "begin_time")
    public Date beginTime;

    @JsonField(name = "end_time")
    public Date endTime;

    @JsonField(name = "duration")
    public int duration;

    // additional transient data


    @JsonIgnore
    public transient TrackType trackType;

    /**
     * Runs after parsing. fromCode never returns null, so a parsed instance always has a
     * trackType; for example type 5 gives TYPE_UNKNOWN.
     */
    @OnJsonParseComplete
    void resolveTrackType() {
        trackType = TrackType.fromCode(type);
    }

    @Override
    public String toString() {
        // The labels follow the JSON key names, plus the derived trackType. Null fields print as
        // "null".
        return new StringBuilder(this.getClass().getSimpleName()).append("{")
                .append("id: ").append(trackId).append(", ")
                .append("profile: ").append(profileId).append(", ")
                .append("date: ").append(date).append(", ")
                .append("type: ").append(type).append(", ")
                .append("type_name: ").append(typeName).append(", ")
                .append("track: ").append(track).append(", ")
                .append("track_length: ").append(trackLength).append(", ")
                .append("location: ").append(location).append(", ")
                .append("location_name: ").append(locationName).append(", ")
                .append("address: ").append(address).append(", ")
                .append("begin_time: ").append(beginTime).append(", ")
                .append("end_time: ").append(endTime).append(", ")
                .append("duration: ").append(duration).append(", ")
                .append("trackType: ").append(trackType).append("}")
                .toString();
    }

    /**
     * Maps the numeric type codes to named constants.
     */
    public enum TrackType {

        TYPE_STAYING(0),
        TYPE_WALKING(1),
        TYPE_DRIVING(2),
        /**
         * TYPE_UNKNOWN carries code 10, so fromCode returns it both for 10 and for any code that
         * matches no constant.
         */
        TYPE_UNKNOWN(10);

        private final int code;

        TrackType(int code) {
            this.code = code;
        }

        /**
         * Scans values() in declaration order and returns the first constant whose code is equal.
         * For example 2 gives TYPE_DRIVING and -1 gives TYPE_UNKNOWN.
         */
        public static TrackType fromCode(int code) {
            final TrackType[] values = values();
            for (TrackType instance : values) {
                if (instance.getCode() == code) {
                    return instance;
                }
            }
            return TYPE_UNKNOWN;
        }

        public int getCode() {
            return code;
        }

    }
}
