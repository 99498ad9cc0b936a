/*
 * Holds a time-limit rule: an id and name, an enabled flag, two int limit values, one flag per
 * weekday, and lists of application ids and application category ids.
 * ProfileTimeLimit$$JsonObjectMapper reads and writes these public fields under the keys named in
 * each JsonField annotation, and toString prints them all.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * Describes limitation on time spent in applications.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileTimeLimit implements Serializable {
    /**
     * Boxed so it can be null; the mapper then leaves it out of the JSON.
     */
    @JsonField (name = "id")
    public Long id;
    @JsonField (name = "name")
    public String name;
    @JsonField (name = "is_enabled")
    public boolean isEnabled;
    /**
     * No null state: a missing key or JSON null gives 0, and the mapper always writes it.
     */
    @JsonField (name = "time_limit")
    public int timeLimit;
    @JsonField (name = "time_limit_override")
    public int timeLimitOverride;
    /**
     * Each weekday flag defaults to false when its key is absent and is always written.
     */
    @JsonField (name = "day_mon")
    public boolean isMonday;
    @JsonField (name = "day_tue")
    public boolean isTuesday;
    @JsonField (name = "day_wed")
    public boolean isWednesday;
    @JsonField (name = "day_thu")
    public boolean isThursday;
    @JsonField (name = "day_fri")
    public boolean isFriday;
    @JsonField (name = "day_sat")
    public boolean isSaturday;
    @JsonField (name = "day_sun")
    public boolean isSunday;
    /**
     * Null when the JSON value was not an array; may hold null entries, which serialize drops.
     */
    @JsonField (name = "applications")
    public List<Long> applications;
    @JsonField (name = "application_categories")
    public List<Long> applicationCategories;

    /**
     * Prints every field, including both limits, with null references shown as null.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("isEnabled: ").append(isEnabled).append(", ")
                .append("timeLimit: ").append(timeLimit).append(", ")
                .append("timeLimitOverride: ").append(timeLimitOverride).append(", ")
                .append("isMonday: ").append(isMonday).append(", ")
                .append("isTuesday: ").append(isTuesday).append(", ")
                .append("isWednesday: ").append(isWednesday).append(", ")
                .append("isThursday: ").append(isThursday).append(", ")
                .append("isFriday: ").append(isFriday).append(", ")
                .append("isSaturday: ").append(isSaturday).append(", ")
                .append("isSunday: ").append(isSunday).append(", ")
                .append("applications: ").append(applications).append(", ")
                .append("categories: ").append(applicationCategories).append("}")
                .toString();
    }
}
