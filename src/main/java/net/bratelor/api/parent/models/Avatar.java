/*
 * Serializable avatar record of an id, a name, two image strings and a gender, ordered by id.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Avatar representation
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Avatar implements Serializable, Comparable<Avatar>
{
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "avatar")
    public String avatar;

    @JsonField(name = "avatar_hd")
    public String avatarHd;

    @JsonField(name = "gender")
    public String gender;

    @Override
    public int compareTo(Avatar o)
    {
        // Orders numerically by id through unboxing. An avatar with id 5 compared with one of id 9
        // returns -1, the reverse returns 1, and equal ids return 0.
        if(this.id > o.id)
        {
            return 1;
        }
        else if(this.id < o.id)
        {
            return -1;
        }

        return 0;
    }

    @Override
    public String toString()
    {
        // Prints every field on one line, null ones as the word null.
        return
            new StringBuilder(this.getClass().getSimpleName())
            .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("avatar: ").append(avatar).append(", ")
                .append("avatarHd: ").append(avatarHd).append(", ")
                .append("gender: ").append(gender)
            .append("}").toString();
    }
}
