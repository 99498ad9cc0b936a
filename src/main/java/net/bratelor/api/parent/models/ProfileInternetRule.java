/*
 * Holds one named internet rule of a profile, with its own id, the profile id, a list of category
 * ids and a list of url rules. ProfileInternetRule$$JsonObjectMapper fills and writes the public
 * fields under the annotated keys. Either list can be null, or can hold null entries after
 * parsing.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Profile internet rules model
 *
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileInternetRule implements Serializable {

    /**
     * A boxed Long, so null stands for a missing id and is left out on write.
     */
    @JsonField(name = "id")
    public Long ruleId;

    @JsonField(name = "profile")
    public Long profileId;

    @JsonField(name = "name")
    public String ruleName;

    /**
     * Read from the JSON "categories" array; null when that value is not an array.
     */
    @JsonField(name = "categories")
    public List<Long> categoryIds;

    /**
     * Each entry is parsed by the url rule mapper; null when "urls" is not an array.
     */
    @JsonField(name = "urls")
    public List<ProfileInternetUrlRule> urls;


    @Override
    public String toString() {
        // Prints the lists through their own toString, so each url rule shows its own fields.
        return new StringBuilder(this.getClass().getSimpleName()).append("{")
                .append("id: ").append(ruleId).append(", ")
                .append("profile: ").append(profileId).append(", ")
                .append("name: ").append(ruleName).append(", ")
                .append("categories: ").append(categoryIds).append(", ")
                .append("urls: ").append(urls).append("}").toString();
    }
}
