/*
 * Holds a category's numeric id, its name and its group label as public fields.
 * Category$$JsonObjectMapper reads and writes these fields by the keys named in the annotations.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
@SuppressWarnings("unused")
public class Category implements Serializable
{
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "group")
    public String group;

    @Override
    public String toString()
    {
        // Prints the runtime class name followed by every field, with null shown as null, for
        // example Category{id: 3, name: news, group: null}.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{");

        sb.append("id: ")
                .append(this.id)
                .append(", ");

        sb.append("name: ")
                .append(this.name)
                .append(", ");

        sb.append("group: ")
                .append(this.group);

        sb.append("}");

        return sb.toString();
    }
}
