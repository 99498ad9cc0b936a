/*
 * Holds the numeric code and text message of an API reply with no other content, mapped to JSON by
 * EmptyResponse$$JsonObjectMapper.
 */
package net.bratelor.api.api.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Empty REST Api response model
 */
@JsonObject(
    fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES
)
public class EmptyResponse implements Serializable
{
    /**
     * Stays 0 when the JSON has no code or a null one.
     */
    @JsonField(name = "code")
    public int code;

    @JsonField(name = "message")
    public String message;

    @Override
    public String toString()
    {
        return new StringBuilder(getClass().getSimpleName())
            .append("{")
            .append("code: ").append(code).append(", ")
            .append("message: ").append(message)
            .append("}").toString();
    }
}
