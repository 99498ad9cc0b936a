/*
 * Holds the outcome of a login request: a message, five flags and two strings kept outside the
 * JSON form. LoginStatus$$JsonObjectMapper handles only the six annotated fields. sessionId and
 * csrfToken stay null unless other code sets them, and toString prints all eight fields.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LoginStatus implements Serializable
{

    @JsonField(name = "message")
    public String message;

    /**
     * Primitive flags are false whenever their key is missing from the JSON.
     */
    @JsonField(name = "is_authenticated")
    public boolean authenticated;

    @JsonField(name = "is_anonymous")
    public boolean anonymous;

    @JsonField(name = "is_mfa_enabled")
    public boolean mfaEnabled;

    @JsonField(name = "is_verified")
    public boolean verified;

    @JsonField(name = "success")
    public boolean success;

    /**
     * The mapper never sets this field from JSON and never writes it out, so it must be filled in
     * separately.
     */
    @JsonIgnore
    public String sessionId;

    /**
     * Like sessionId, this field is skipped both when parsing and when serializing.
     */
    @JsonIgnore
    public String csrfToken;


    /**
     * The output also includes the two fields that are ignored for JSON.
     */
    @Override public String toString()
    {
        final StringBuilder sb=new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("message: ").append(this.message);
        sb.append(", isAuthenticated: ").append(this.authenticated);
        sb.append(", isAnonymous: ").append(this.anonymous);
        sb.append(", isMfaEnabled: ").append(this.mfaEnabled);
        sb.append(", isVerified: ").append(this.verified);
        sb.append(", isSuccess: ").append(this.success);
        sb.append(", sessionId: ").append(this.sessionId);
        sb.append(", csrfToken: ").append(this.csrfToken);
        sb.append("}");
        return sb.toString();
    }
}
