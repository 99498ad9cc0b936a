/*
 * Holds an account's status and check token as public strings, read and written by
 * AccountStatus$$JsonObjectMapper under the JSON names "status" and "check_token". toString prints
 * both values as they are, for example AccountStatus{status: ok, checkToken: null}.
 */
package net.bratelor.api.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AccountStatus implements Serializable
{
    @JsonField(name = "status")
    public String status;

    @JsonField(name = "check_token")
    public String checkToken;

    @Override
    public String toString()
    {
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("status: ").append(status).append(", ")
                .append("checkToken: ").append(checkToken)
                .append("}");
        return stringBuilder.toString();
    }
}
