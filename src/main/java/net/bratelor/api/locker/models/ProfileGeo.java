/*
 * Holds one recorded location point: a timestamp plus latitude, longitude, altitude, speed,
 * bearing and accuracy as doubles, with a toString for logs.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * geo point model
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGeo implements Serializable
{
    @JsonField
    public Date date;

    /**
     * Primitive, so it is 0.0 when the JSON had no latitude key; the same holds for the other
     * doubles.
     */
    @JsonField
    public double latitude;

    @JsonField
    public double longitude;

    @JsonField
    public double altitude;

    @JsonField
    public double speed;

    @JsonField
    public double bearing;

    @JsonField
    public double accuracy;

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        sb.append("date: ").append(date).append(", ");
        // Prints both coordinates with six decimals after a leading space, so 50.45 and 30.5234
        // give " 50.450000,30.523400"; String.format uses the default locale, so the decimal
        // separator follows that locale.
        sb.append("location: ").append(String.format(" %.6f,%.6f", latitude, longitude)).append(", ");
        sb.append("altitude: ").append(altitude).append(", ");
        sb.append("speed: ").append(speed).append(", ");
        sb.append("bearing: ").append(bearing).append(", ");
        sb.append("accuracy: ").append(accuracy);
        sb.append('}');
        return sb.toString();
    }
}
