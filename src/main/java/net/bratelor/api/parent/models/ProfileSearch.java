/*
 * Holds one search entry: the inherited GenericProfileUrl fields plus the search text, with a
 * toString for logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSearch extends GenericProfileUrl 
{
    /**
     * Shares the JSON key "text" with the text fields of other models;
     * ProfileSearch$$JsonObjectMapper reads it into this field.
     */
    @JsonField (name = "text")
    public String searchText;
        
    @Override
    public String toString()
    {
        // Mixes inherited fields with searchText; nulls print as "null".
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("action: ").append(action).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("domainObject: ").append(domainObject).append(", ")
                .append("text: ").append(searchText).append(", ")
                .append("count: ").append(count)
                .append("}");
        return builder.toString();
    }
}
