/*
 * Holds one SMS entry: the inherited GenericProfileCall data plus the message text, media and
 * content type, each mapped to a JSON key.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSms extends GenericProfileCall 
{
    /**
     * Filled from the "text" key; null when the key is absent.
     */
    @JsonField (name = "text")
    public String smsText;

    @JsonField (name = "media")
    public String smsMedia;

    /**
     * Read and written by the mapper but not printed by toString.
     */
    @JsonField (name = "content_type")
    public String smsContentType;
        
    @Override
    public String toString()
    {
        // Prints inherited fields and the text and media, leaving out smsContentType.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("direction: ").append(direction).append(", ")
                .append("msisdn: ").append(msisdn).append(", ")
                .append("name: ").append(name).append(", ")
                .append("text: ").append(smsText).append(", ")
                .append("media: ").append(smsMedia).append(", ")
                .append("count: ").append(count)
                .append("}");
        return builder.toString();
    }
}
