/*
 * Carries login credentials and recovery contacts for a social account. It is readable through
 * LoganSquare, convertible to an org.json object by toJson, and has a toString that hides the
 * secret values.
 */
package net.bratelor.api.parent.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialToken implements Serializable
{
    /**
     * Login
     */
    @JsonField(name = "login")
    public String login;

    /**
     * Password
     */
    @JsonField(name = "password")
    public String password;

    /**
     * Recover sms
     */
    @JsonField(name = "recover_sms")
    public String recoverSms;

    /**
     * Recover email
     */
    @JsonField(name = "recover_email")
    public String recoverEmail;

    public JSONObject toJson() throws JSONException
    {
        // JSONObject.put with a null value removes the key, so null fields are absent from the
        // result rather than stored as JSON null.
        return new JSONObject()
                .put("login", login)
                .put("password", password)
                .put("recover_sms", recoverSms)
                .put("recover_email", recoverEmail);
    }

    @Override
    public String toString()
    {
        // Only login is printed as text. password and the recovery contacts print as true or false
        // for non-empty, so their values stay out of logs.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("login: ").append(login)
                .append(", ").append("password: ").append(!TextUtils.isEmpty(password))
                .append(", ").append("recoverSms: ").append(!TextUtils.isEmpty(recoverSms))
                .append(", ").append("recoverEmail: ").append(!TextUtils.isEmpty(recoverEmail))
                .append("}")
                .toString();
    }
}
