/*
 * Holds one login choice with a numeric id, a persistent id and name as text, and two flags.
 * LoginOption$$JsonObjectMapper maps each field to the key in its annotation, and toString prints
 * all five.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LoginOption implements Serializable
{

    /**
     * Boxed so that a missing id stays null instead of 0.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "persistent_id")
    public String persistentId;

    @JsonField(name = "name")
    public String name;

    /**
     * Primitive flag, so it is false whenever the key is absent.
     */
    @JsonField(name = "confirmed")
    public boolean confirmed;

    @JsonField(name = "is_interactive")
    public boolean interactive;


    @Override public String toString()
    {
        final StringBuilder sb=new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("id: ").append(this.id);
        sb.append(", persistentId: ").append(this.persistentId);
        sb.append(", name: ").append(this.name);
        // The label reads isConfirmed although the field is confirmed.
        sb.append(", isConfirmed: ").append(this.confirmed);
        sb.append(", isInteractive: ").append(this.interactive);
        sb.append("}");
        return sb.toString();
    }

}
