/*
 * Extends the generic call record with a call duration, which the ProfileCall mapper reads and
 * writes under the key duration.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCall extends GenericProfileCall
{
    /** call duration */
    @JsonField(name = "duration") public int duration;

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------
    @Override
    public String toString()
    {
        // Lists the inherited fields together with duration, which is printed between name and
        // count rather than in declaration order.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(this.id).append(", ")
                .append("profile: ").append(this.profile).append(", ")
                .append("date: ").append(this.date).append(", ")
                .append("direction: ").append(this.direction).append(", ")
                .append("msisdn: ").append(this.msisdn).append(", ")
                .append("name: ").append(this.name).append(", ")
                .append("duration: ").append(this.duration).append(", ")
                .append("count: ").append(this.count).append("}")
                .toString();
    }
}
