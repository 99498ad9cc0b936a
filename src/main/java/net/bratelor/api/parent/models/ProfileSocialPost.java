/*
 * Holds one social post: the inherited GenericProfileSocial fields plus the post text, with a
 * toString for logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSocialPost extends GenericProfileSocial
{
    /**
     * Read from and written to the JSON key "text"; null when absent.
     */
    @JsonField (name = "text")
    public String postText;

    @Override
    public String toString()
    {
        // Prints inherited fields followed by the post text.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("text: ").append(postText)
                .append("}");
        return builder.toString();
    }
}
