/*
 * Holds a login configuration: three flags and four lists of LoginOption grouped by kind, static,
 * totp, account email and account sms. LoginOptions$$JsonObjectMapper maps each field to the key
 * in its annotation, and toString prints all seven.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LoginOptions implements Serializable
{

    /**
     * Primitive flags default to false when their keys are absent from the JSON.
     */
    @JsonField(name = "is_enabled")
    public boolean enabled;

    @JsonField(name = "is_mfa_enabled")
    public boolean mfaEnabled;

    @JsonField(name = "is_verified")
    public boolean verified;

    /**
     * Each list is null when its key is absent or its value is not an array, and it may hold null
     * entries for null elements in the array.
     */
    @JsonField(name = "static_devices")
    public List<LoginOption> staticDevices;

    @JsonField(name = "totp_devices")
    public List<LoginOption> totpDevices;

    @JsonField(name = "account_email_devices")
    public List<LoginOption> accountEmailDevices;

    @JsonField(name = "account_sms_devices")
    public List<LoginOption> accountSmsDevices;


    @Override
    public String toString()
    {
        // The lists print through List.toString, which calls LoginOption.toString for each entry.
        final StringBuilder sb=new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("isEnabled: ").append(this.enabled);
        sb.append(", isMfaEnabled: ").append(this.mfaEnabled);
        sb.append(", isVerified: ").append(this.verified);
        sb.append(", staticDevices: ").append(this.staticDevices);
        sb.append(", totpDevices: ").append(this.totpDevices);
        sb.append(", accountEmailDevices: ").append(this.accountEmailDevices);
        sb.append(", accountSmsDevices: ").append(this.accountSmsDevices);
        sb.append("}");
        return sb.toString();
    }

}
