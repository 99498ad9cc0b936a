/*
 * Holds one application record on top of the fields GenericDomain supplies, with each of its own
 * fields bound to a JSON key through the mapper above. Records are ordered by name.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Application representation
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Application extends GenericDomain implements Comparable<GenericDomain>
{
    @JsonField(name = "code")
    public String code;

    @JsonField(name = "icon")
    public String icon;

    @JsonField(name = "os")
    public String os;

    @JsonField(name = "mode")
    public int mode;

    /**
     * Its key is ageCategory as written, not converted to lower case with underscores; the mapper
     * reads and writes that exact key.
     */
    @JsonField(name = "ageCategory")
    public int ageCategory;

    @JsonField(name = "is_global_block")
    public boolean isGlobalBlock;

    @JsonField(name = "is_system")
    public boolean isSystem;

    @JsonField(name = "is_manageable")
    public boolean isManageable;

    @Override
    public int compareTo(GenericDomain o)
    {
        // Compares names ignoring case, so "alpha" against "Beta" gives a negative result. If
        // either name is null the result is 0, ranking the pair as equal.
        if (this.name != null && o.name != null)
        {
            return this.name.compareToIgnoreCase(o.name);
        }

        return 0;
    }

    @Override
    public String toString()
    {
        // Lists inherited and own fields on one line; null values print as the word null.
        return
            new StringBuilder(this.getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("code: ").append(code).append(", ")
                .append("name: ").append(name).append(", ")
                .append("icon: ").append(icon).append(", ")
                .append("url: ").append(url).append(", ")
                .append("os: ").append(os).append(", ")
                .append("categories: ").append(categories).append(", ")
                .append("categoriesObject: ").append(categoriesObject).append(", ")
                .append("mode: ").append(mode).append(", ")
                .append("ageCategory: ").append(ageCategory).append(", ")
                .append("isGlobalBlock: ").append(isGlobalBlock).append(", ")
                .append("isSystem: ").append(isSystem).append(", ")
                .append("isManageable: ").append(isManageable)
                .append("}").toString();
    }
}
