/*
 * Holds the state and token pair from a JSON status object and reports whether that state counts
 * as confirmed.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
@SuppressWarnings("unused")
public class BrowserUserStatus implements Serializable
{
    private static final String STATUS_CONFIRMED = "confirmed";

    @JsonField(name = "state")
    public String state;

    @JsonField(name = "token")
    public String token;

    public boolean isConfirmed()
    {
        // The emptiness check keeps the call on state from running on null. The match ignores
        // case, so "Confirmed" and "CONFIRMED" both count, while null or "" give false.
        return  !TextUtils.isEmpty(state) &&
                state.equalsIgnoreCase(STATUS_CONFIRMED);
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{");

        sb.append("status: ")
                .append(this.state)
                .append(", ");

        sb.append("token: ")
                .append(this.token);

        sb.append("}");

        return sb.toString();
    }
}
