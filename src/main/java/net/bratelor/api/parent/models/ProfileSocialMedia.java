/*
 * Holds one social media entry: the inherited GenericProfileSocial fields plus the URL, a video
 * flag, a comment, a screenshot and an action, each mapped to a JSON key, with a toString for
 * logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSocialMedia extends GenericProfileSocial
{
    @JsonField (name = "url")
    public String mediaUrl;

    /**
     * Primitive, so it reads false when the JSON has no "video" key and is always written on
     * output.
     */
    @JsonField (name = "video")
    public boolean isVideo;

    @JsonField (name = "comment")
    public String mediaComment;
    
    /**
     * Held as a plain string; its contents are not interpreted here.
     */
    @JsonField (name = "screenshot")
    public String mediaScreenshot;

    @JsonField (name = "action")
    public String mediaAction;
    
    @Override
    public String toString()
    {
        // Prints inherited fields and then all five media fields.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("url: ").append(mediaUrl).append(", ")
                .append("isVideo: ").append(isVideo).append(", ")
                .append("comment: ").append(mediaComment).append(", ")
                .append("screenshot: ").append(mediaScreenshot).append(", ")
                .append("action: ").append(mediaAction)
                .append("}");
        return builder.toString();
    }
}
