/*
 * Holds one url entry of an internet rule: its own id, the rule id under the key "rule", the url
 * and an action string. ProfileInternetUrlRule$$JsonObjectMapper fills and writes these public
 * fields by the annotated key names.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Profile Internet url rule model
 *
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileInternetUrlRule implements Serializable {

    /**
     * A boxed Long, so null stands for a missing id and is left out on write.
     */
    @JsonField(name = "id")
    public Long urlRuleId;

    /**
     * Read from and written to the JSON key "rule"; null when that value is null or missing.
     */
    @JsonField(name = "rule")
    public Long ruleId;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "action")
    public String action;

    @Override
    public String toString() {
        // Labels ruleId as "internetRule" rather than by its JSON key "rule".
        return new StringBuilder(this.getClass().getSimpleName()).append("{")
                .append("id: ").append(urlRuleId).append(", ")
                .append("internetRule: ").append(ruleId).append(", ")
                .append("url: ").append(url).append(", ")
                .append("action: ").append(action).append("}").toString();
    }
}
