/*
 * Holds one rule as a plain mutable bean whose public fields GenericRule$$JsonObjectMapper reads
 * and writes directly. The annotated fields are carried in JSON, each under its explicit key. The
 * six category flags at the end are excluded from JSON by @JsonIgnore and from Java serialization
 * by transient, so they only hold values other code sets during the object's lifetime. toString
 * prints every field, including those flags.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GenericRule implements Serializable {

    /**
     * Boxed so that an absent or null id stays null, and the mapper then leaves the "id" key out
     * when writing.
     */
    @JsonField(name = "id")
    public Long ruleId;

    @JsonField(name = "profile")
    public Long profileId;

    @JsonField(name = "name")
    public String ruleName;

    /**
     * The enable flag and the seven day flags are primitives, so a rule read without those keys
     * has them all false.
     */
    @JsonField(name = "is_enabled")
    public boolean isEnabled;

    @JsonField(name = "day_mon")
    public boolean isMonday;

    @JsonField(name = "day_tue")
    public boolean isTuesday;

    @JsonField(name = "day_wed")
    public boolean isWednesday;

    @JsonField(name = "day_thu")
    public boolean isThursday;

    @JsonField(name = "day_fri")
    public boolean isFriday;

    @JsonField(name = "day_sat")
    public boolean isSaturday;

    @JsonField(name = "day_sun")
    public boolean isSunday;

    /**
     * Entries may be null when the JSON array held nulls; the mapper keeps them on read and drops
     * them on write.
     */
    @JsonField(name = "applications")
    public List<Long> applications;

    @JsonField(name = "application_categories")
    public List<Long> applicationCategories;

    /**
     * Because the field is transient, a rule restored through Java serialization gets false here
     * whatever was set before.
     */
    @JsonIgnore
    public transient boolean isGamesDisabled;

    @JsonIgnore
    public transient boolean isMultimediaDisabled;

    @JsonIgnore
    public transient boolean isReadingDisabled;

    @JsonIgnore
    public transient boolean isSchoolDisabled;

    @JsonIgnore
    public transient boolean isSocialDisabled;

    @JsonIgnore
    public transient boolean isOtherDisabled;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("id: ").append(ruleId).append(", ");
        sb.append("profile: ").append(profileId).append(", ");
        sb.append("name: ").append(ruleName).append(", ");
        sb.append("isEnabled: ").append(isEnabled).append(", ");
        sb.append("isMonday: ").append(isMonday).append(", ");
        sb.append("isTuesday: ").append(isTuesday).append(", ");
        sb.append("isWednesday: ").append(isWednesday).append(", ");
        sb.append("isThursday: ").append(isThursday).append(", ");
        sb.append("isFriday: ").append(isFriday).append(", ");
        sb.append("isSaturday: ").append(isSaturday).append(", ");
        sb.append("isSunday: ").append(isSunday).append(", ");
        sb.append("applications: ").append(applications).append(", ");
        // The label printed here is "categories", not the JSON key "application_categories".
        sb.append("categories: ").append(applicationCategories).append(", ");
        sb.append("isGamesDisabled: ").append(isGamesDisabled).append(", ");
        sb.append("isMultimediaDisabled: ").append(isMultimediaDisabled).append(", ");
        sb.append("isReadingDisabled: ").append(isReadingDisabled).append(", ");
        sb.append("isSchoolDisabled: ").append(isSchoolDisabled).append(", ");
        sb.append("isSocialDisabled: ").append(isSocialDisabled).append(", ");
        // No separator follows the last field, so the output ends with "isOtherDisabled: false}".
        sb.append("isOtherDisabled: ").append(isOtherDisabled);
        sb.append("}");
        return sb.toString();
    }
}
