package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;

/**
 * This object sits under "provision" in SocialResponse. Its social name resolves to the same
 * Social.SocialType values.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialResponseProvision implements Serializable
{
    /**
     * Account
     */
    @JsonField(name = "account")
    public String account;

    /**
     * Profile id
     */
    @JsonField(name = "profile_id")
    public Long profileId;


    /**
     * Social network name
     */
    @JsonField(name = "social")
    public String social;

    /**
     * Cookies
     */
    @JsonField(name = "cookies")
    public String cookies;

    /**
     * Social type
     */
    @JsonIgnore
    public transient Social.SocialType socialType;

    /**
     * Resolves the social type from the parsed social name
     */
    @OnJsonParseComplete
    void resolveSocialType()
    {
        // This follows the same rule as Social: a missing, null or unknown "social" leaves
        // socialType null, and this parse and the enclosing SocialResponse parse stand.
        socialType = Social.socialTypeOf(social);
    }

    @Override
    public String toString()
    {
        // The "profile" label prints profileId.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("account: ").append(account)
                .append(", ").append("profile: ").append(profileId)
                .append(", ").append("social: ").append(social)
                .append(", ").append("cookies: ").append(cookies)
                .append(", ").append("socialType: ").append(socialType)
                .append("}")
                .toString();
    }
}
