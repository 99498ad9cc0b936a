package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;

import app.parent.token.SocialTokenConverter;

/**
 * This class is both a JSON model and Serializable. socialType and response are transient and
 * JsonIgnore, so neither JSON nor Java serialization carries them, and they are null after Java
 * deserialization.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Social implements Serializable
{
    /**
     * Identifier
     */
    @JsonField(name = "id")
    public Long id;

    /**
     * Profile identifier
     */
    @JsonField(name = "profile")
    public Long profile;

    /**
     * Social network
     */
    @JsonField(name = "social")
    public String social;

    /**
     * Cookies
     */
    @JsonField(name = "cookies")
    public String cookies;

    /**
     * Login and password
     */
    @JsonField(name = "token",
            typeConverter = SocialTokenConverter.class)
    public SocialToken token;

    /**
     * External user id
     */
    @JsonField(name = "ext_user_id")
    public String externalId;

    /**
     * Social type
     */
    @JsonIgnore
    public transient SocialType socialType;

    /**
     * Response object
     */
    @JsonIgnore
    public transient SocialResponse response;

    /**
     * Runs after every field is read. A "social" that is absent, null or not one of the constants
     * leaves socialType null, and the rest of the parse stands.
     */
    @OnJsonParseComplete
    void resolveSocialType()
    {
        socialType = socialTypeOf(social);
    }

    /** The constant named social, or null when it is null or names none. */
    static SocialType socialTypeOf(String social)
    {
        try
        {
            return social != null ? SocialType.valueOf(social) : null;
        }
        catch (IllegalArgumentException ex)
        {
            return null;
        }
    }

    @Override
    public String toString()
    {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id)
                .append(", ").append("profile: ").append(profile)
                .append(", ").append("social: ").append(social)
                .append(", ").append("cookies: ").append(cookies)
                .append(", ").append("token: ").append(token)
                .append(", ").append("externalId: ").append(externalId)
                .append(", ").append("socialType: ").append(socialType)
                .append(", ").append("response: ").append(response)
                .append("}")
                .toString();
    }

    /**
     * Values are matched by exact constant name, so "social" must use the same case, e.g. "VK";
     * any other name leaves socialType null.
     */
    public enum SocialType
    {
        FB,
        VK,
        IG,
        YT,
        IC,
        GT;
    }
}
