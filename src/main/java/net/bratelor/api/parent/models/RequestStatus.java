/*
 * Holds the result of a status request, made of a status string, a url and a found flag, usable
 * with both LoganSquare and Java serialization.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class RequestStatus implements Serializable
{
    @JsonField(name = "status")
    public String status;
    @JsonField(name = "url")
    public String url;
    @JsonField(name = "found")
    public boolean found;

    @Override
    public String toString()
    {
        // The found flag is labeled "isFound" here although its JSON key is "found".
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("status: ").append(status)
                .append(", ").append("url: ").append(url)
                .append(", ").append("isFound: ").append(found)
                .append("}")
                .toString();
    }
}
