/*
 * Carries the result of a purchase request: a success flag plus an arbitrary JSON payload in
 * org.json form, mapped by IapRequestStatus$$JsonObjectMapper through a JSONObject type converter.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

import org.json.JSONObject;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class IapRequestStatus implements Serializable {

    /**
     * False when the "ok" key is missing or null.
     */
    @JsonField(name = "ok")
    public boolean isOk;

    @JsonField(name = "data")
    public JSONObject data;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("isOk: ").append(isOk).append(", ");
        sb.append("data: ").append(data);
        sb.append("}");
        return sb.toString();
    }
}
