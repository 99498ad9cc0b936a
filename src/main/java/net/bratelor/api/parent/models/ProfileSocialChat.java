/*
 * Holds one social chat entry: the inherited GenericProfileSocial fields plus direction, text,
 * partner and conversation strings, each mapped to a JSON key, with a toString for logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSocialChat extends GenericProfileSocial
{
    /**
     * Held as a plain string; no values are checked or restricted here.
     */
    @JsonField (name = "direction")
    public String chatDirection;

    @JsonField (name = "text")
    public String chatText;

    @JsonField (name = "partner")
    public String chatPartner;

    /**
     * Like the other chat strings, stays null when its key is absent.
     */
    @JsonField (name = "conversation")
    public String chatConversation;
        
    @Override
    public String toString()
    {
        // Lists the inherited fields first and then the four chat fields.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("direction: ").append(chatDirection).append(", ")
                .append("text: ").append(chatText).append(", ")
                .append("partner: ").append(chatPartner).append(", ")
                .append("conversation: ").append(chatConversation)
                .append("}");
        return builder.toString();
    }
}
