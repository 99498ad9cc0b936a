/*
 * Holds a time-limit rule, made of the inherited GenericRule fields plus an integer limit, read
 * and written through LoganSquare, with a toString that lists every field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The explicit key on timeLimit is the same underscore form this naming policy yields for it.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileTimeLimit extends GenericRule
{
    /**
     * Time limit
     */
    @JsonField(name = "time_limit")
    public int timeLimit;

    @Override
    public String toString()
    {
        // Starts with the runtime simple class name, so a subclass prints its own name. Fields
        // other than timeLimit are inherited from GenericRule, and any null value prints as "null"
        // through StringBuilder.append. timeLimit sits between isEnabled and the weekday flags.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(ruleId)
                .append(", ").append("profile: ").append(profileId)
                .append(", ").append("name: ").append(ruleName)
                .append(", ").append("isEnabled: ").append(isEnabled)
                .append(", ").append("timeLimit: ").append(timeLimit)
                .append(", ").append("isMonday: ").append(isMonday)
                .append(", ").append("isTuesday: ").append(isTuesday)
                .append(", ").append("isWednesday: ").append(isWednesday)
                .append(", ").append("isThursday: ").append(isThursday)
                .append(", ").append("isFriday: ").append(isFriday)
                .append(", ").append("isSaturday: ").append(isSaturday)
                .append(", ").append("isSunday: ").append(isSunday)
                .append(", ").append("applications: ").append(applications)
                .append(", ").append("categories: ").append(applicationCategories)
                .append(", ").append("isGamesDisabled: ").append(isGamesDisabled)
                .append(", ").append("isMultimediaDisabled: ").append(isMultimediaDisabled)
                .append(", ").append("isReadingDisabled: ").append(isReadingDisabled)
                .append(", ").append("isSchoolDisabled: ").append(isSchoolDisabled)
                .append(", ").append("isSocialDisabled: ").append(isSocialDisabled)
                .append(", ").append("isOtherDisabled: ").append(isOtherDisabled)
                .append("}")
                .toString();
    }
}
