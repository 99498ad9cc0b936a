/*
 * Serializable category record of an id, a name, a group and three flags. The mapper above reads
 * and writes it as JSON under the keys set on each field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Category representation
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Category implements Serializable
{
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "black")
    public boolean black;

    @JsonField(name = "white")
    public boolean white;

    @JsonField(name = "group")
    public String group;

    /**
     * The field name differs from its JSON key, block_by_default.
     */
    @JsonField(name = "block_by_default")
    public boolean isBlockByDefault;

    @Override
    public String toString()
    {
        // Prints every field on one line, null ones as the word null.
        return
            new StringBuilder(this.getClass().getSimpleName())
            .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("black: ").append(black).append(", ")
                .append("white: ").append(white).append(", ")
                .append("group: ").append(group).append(", ")
                .append("isBlockByDefault: ").append(isBlockByDefault)
            .append("}").toString();
    }
}
