/*
 * Holds one phone number entry within a call limit: an id, a call limit value, the number and a
 * label, all nullable.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCallLimitNumber implements Serializable
{
    @JsonField
    public Long id;

    /**
     * Named explicitly as "calllimit", without the underscore that the naming policy would add
     * ("call_limit").
     */
    @JsonField(name = "calllimit")
    public Long callLimit;

    @JsonField
    public String number;

    @JsonField
    public String label;

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        sb.append("id: ").append(id).append(", ");
        sb.append("callLimit: ").append(callLimit).append(", ");
        sb.append("number: ").append(number).append(", ");
        // Fields print in declaration order, and null ones print as the text null.
        sb.append("label: ").append(label);
        sb.append('}');
        return sb.toString();
    }
}
