/*
 * Holds the JSON fields common to domains and applications, mapped by LoganSquare under underscore
 * names. Every field is a nullable reference, so a field missing from the JSON stays null.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Fields shared by domains and applications: the category ids, and the categories themselves when
 * the server expands them.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GenericDomain implements Serializable
{
    @JsonField(name = "id") public Long id;
    @JsonField(name = "name") public String name;
    @JsonField(name = "url") public String url;
    @JsonField(name = "categories") public List<Long> categories;
    @JsonField(name = "categories_object") public List<Category> categoriesObject;

    /**
     * Lists every field, nulls included, under the runtime class name, so a Domain prints as
     * Domain{id: 5, name: null, ...}.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("url: ").append(url).append(", ")
                .append("categories: ").append(categories).append(", ")
                .append("categoriesObject: ").append(categoriesObject)
                .append("}")
                .toString();
    }
}
