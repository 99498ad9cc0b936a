/*
 * Holds one number entry of a call limit: its id, the call limit id, the number text and a label.
 * All fields are nullable, and they are public for the mapper.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCallLimitNumber extends Object implements Serializable
{
    /** identifier */
    @JsonField(name = "id") public Long id;

    /** call limit identifier */
    @JsonField(name = "calllimit") public Long callLimit;

    /** number */
    @JsonField(name = "number") public String number;

    /** number label */
    @JsonField(name = "label") public String label;

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------

    @Override
    public String toString()
    {
        // Prints the fields in declaration order, with null fields shown as null.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(this.id).append(", ")
                .append("callLimit: ").append(this.callLimit).append(", ")
                .append("number: ").append(this.number).append(", ")
                .append("label: ").append(this.label).append("}")
                .toString();
    }
}
