/*
 * Holds the reply to a social-account request: a remote id, the nested provision, recovery strings
 * and an integer state code that is resolved into a SocialState after each parse. toString reports
 * only whether the recovery strings are present.
 */
package net.bratelor.api.parent.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialResponse implements Serializable
{
    /**
     * Remote id
     */
    @JsonField(name = "id")
    public Long id;

    /**
     * Social credentials
     */
    @JsonField(name = "provision")
    public SocialResponseProvision provision;

    /**
     * Social state
     */
    @JsonField(name = "state")
    public int state;

    /**
     * Social recovery
     */
    @JsonField(name = "recover_sms")
    public String recoverSms;
    @JsonField(name = "recover_email")
    public String recoverEmail;

    /**
     * Set only by resolveSocialState. Because the field is transient and ignored by JSON, neither
     * Java serialization nor JSON writes carry it.
     */
    @JsonIgnore
    public transient SocialState socialState;

    /**
     * Resolves the social state from the parsed state code
     */
    @OnJsonParseComplete
    void resolveSocialState()
    {
        // A code with no matching constant, for example 3, leaves socialState null.
        socialState = SocialState.fromCode(state);
    }

    @Override
    public String toString()
    {
        // recoverSms and recoverEmail print as true or false for non-empty, never as their text.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id)
                .append(", ").append("provision: ").append(provision)
                .append(", ").append("state: ").append(state)
                .append(", ").append("recoverSms: ").append(!TextUtils.isEmpty(recoverSms))
                .append(", ").append("recoverEmail: ").append(!TextUtils.isEmpty(recoverEmail))
                .append(", ").append("socialState: ").append(socialState)
                .append("}")
                .toString();
    }

    public enum SocialState
    {
        AUTH_AUTHENTICATED(0),
        AUTH_SECOND_REQUIRED(1),
        AUTH_FAILED(2);

        private final int code;

        SocialState(int code)
        {
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }

        /**
         * A linear scan over values() maps codes 0, 1 and 2 to the three constants in order.
         */
        public static SocialState fromCode(int code)
        {
            for(SocialState state: SocialState.values())
            {
                if(state.getCode() == code)
                {
                    return state;
                }
            }

            // Any other code, negative ones included, yields null.
            return null;
        }
    }
}
