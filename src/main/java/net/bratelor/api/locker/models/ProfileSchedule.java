/*
 * Holds one schedule entry: an id and name, enabled, call-disabled and block-all flags, one flag
 * per weekday, a begin and end time of day, and lists of application ids and application category
 * ids. ProfileSchedule$$JsonObjectMapper fills and writes these public fields under the keys named
 * in each JsonField annotation, and toString prints them all.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.sql.Time;
import java.util.List;

/**
 * Serializable for Java serialization; every field names its JSON key explicitly in its JsonField
 * annotation.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSchedule implements Serializable {
    /**
     * Boxed so an absent id can stay null; the mapper then leaves id out of the JSON.
     */
    @JsonField (name = "id")
    public Long id;
    @JsonField (name = "name")
    public String name;
    /**
     * Primitive flags default to false when their key is missing from the JSON and are always
     * written on output.
     */
    @JsonField (name = "is_enabled")
    public boolean isEnabled;
    @JsonField (name = "is_call_disabled")
    public boolean isCallDisabled;
    @JsonField (name = "is_block_all")
    public boolean isBlockAll;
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
     * Converted through the Time converter registered with LoganSquare; left null when the key is
     * absent, and then not written.
     */
    @JsonField (name = "begin_time")
    public Time beginTime;
    @JsonField (name = "end_time")
    public Time endTime;
    /**
     * The list is null when the JSON value is not an array and may hold null entries after
     * parsing.
     */
    @JsonField (name = "applications")
    public List<Long> applications;
    @JsonField (name = "application_categories")
    public List<Long> applicationCategories;

    /**
     * Lists and times are printed through their own toString, and any null field shows as null.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("name: ").append(name).append(", ")
                .append("isEnabled: ").append(isEnabled).append(", ")
                .append("isCallsDisabled: ").append(isCallDisabled).append(", ")
                .append("isBlockAll: ").append(isBlockAll).append(", ")
                .append("isMonday: ").append(isMonday).append(", ")
                .append("isTuesday: ").append(isTuesday).append(", ")
                .append("isWednesday: ").append(isWednesday).append(", ")
                .append("isThursday: ").append(isThursday).append(", ")
                .append("isFriday: ").append(isFriday).append(", ")
                .append("isSaturday: ").append(isSaturday).append(", ")
                .append("isSunday: ").append(isSunday).append(", ")
                .append("beginTime: ").append(beginTime).append(", ")
                .append("endTime: ").append(endTime).append(", ")
                .append("applications: ").append(applications).append(", ")
                .append("categories: ").append(applicationCategories).append("}")
                .toString();
    }
}
