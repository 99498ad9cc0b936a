/*
 * Token carries a username, password and token string, mapped to JSON by Token$$JsonObjectMapper.
 * Its toString prints the username but reports only whether password and token are non-empty.
 */
package net.bratelor.api.parent.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Token implements Serializable {

    @JsonField(name = "username")
    public String username;

    @JsonField(name = "password")
    public String password;

    @JsonField(name = "token")
    public String token;

    @Override
    public String toString() {
        final StringBuilder out = new StringBuilder(getClass().getSimpleName());
        out.append("{");
        out.append("username: ").append(username).append(", ");
        // TextUtils.isEmpty treats null and "" alike, so both print false.
        out.append("password: ").append(!TextUtils.isEmpty(password)).append(", ");
        out.append("token: ").append(!TextUtils.isEmpty(token)).append("}");
        return out.toString();
    }
}
