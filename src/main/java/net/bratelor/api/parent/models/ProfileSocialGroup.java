/*
 * Holds one social group event: the inherited GenericProfileSocial fields plus the group's name,
 * URL and action, with a toString for logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSocialGroup extends GenericProfileSocial
{
    /**
     * The explicit camelCase name takes precedence over the underscore naming policy, so the JSON
     * key is "groupName".
     */
    @JsonField (name = "groupName")
    public String groupName;

    @JsonField (name = "groupUrl")
    public String groupUrl;
    
    /**
     * Mapped from "action"; stays null when the key is absent.
     */
    @JsonField (name = "action")
    public String groupAction;
        
    @Override
    public String toString()
    {
        // Nulls print as "null" for any unset field.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("action: ").append(groupAction).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("groupName: ").append(groupName).append(", ")
                .append("groupUrl: ").append(groupUrl)
                .append("}");
        return builder.toString();
    }
}
