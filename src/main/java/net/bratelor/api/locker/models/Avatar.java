/*
 * Holds one avatar record as public fields: an id, a name, two image strings and a gender.
 * Avatar$$JsonObjectMapper fills and reads these fields by the annotated keys. Avatars order by
 * numeric id, and toString prints every field.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
@SuppressWarnings("unused")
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

    /**
     * Orders by numeric id, so ids 3 and 10 give -1. Both ids must be non-null, because comparing
     * the boxed Longs unboxes them and a null throws NullPointerException.
     */
    @Override
    public int compareTo(Avatar another)
    {
        if(this.id > another.id)
            return 1;
        if(this.id < another.id)
            return -1;
        return 0;
    }

    @Override
    public String toString()
    {
        // Starts with the runtime class's simple name, so a subclass prints its own name. Null
        // fields print as null, for example Avatar{id: 7, name: null, ...}.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{");

        sb.append("id: ")
                .append(this.id)
                .append(", ");

        sb.append("name: ")
                .append(this.name)
                .append(", ");

        sb.append("avatar: ")
                .append(this.avatar)
                .append(", ");

        sb.append("avatarHd: ")
                .append(this.avatarHd)
                .append(", ");

        sb.append("gender: ")
                .append(this.gender);

        sb.append("}");

        return sb.toString();
    }
}
