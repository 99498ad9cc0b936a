/*
 * Describes a schedule rule: GenericRule plus a daily time window and two blocking flags, with
 * LoganSquare annotations that tie each field to its JSON key. The getters substitute day-boundary
 * times when a time is missing, compareTo sorts schedules by that effective begin time, and
 * toString prints both the inherited rule fields and the schedule fields.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.sql.Time;

import util.UrlUtils;

/**
 * Every field here sets an explicit name, so the naming policy only affects fields without a name
 * of their own.
 */
@JsonObject( fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileSchedule extends GenericRule implements Comparable<ProfileSchedule>
{
    /**
     * Primitive, so a payload without this key leaves it false.
     */
    @JsonField (name = "is_call_disabled")
    public boolean isCallDisabled;
    
    @JsonField (name = "is_block_all")
    public boolean isBlockAll;
    
    /**
     * Null when the JSON has no begin_time; code that needs a usable time should read
     * getBeginTime, which fills the gap.
     */
    @JsonField (name = "begin_time")
    public Time beginTime;
    
    /**
     * Null when end_time is absent; getEndTime substitutes the end of the day.
     */
    @JsonField (name = "end_time")
    public Time endTime;

    /**
     * Orders schedules by begin time only, earliest first. End time and weekdays are ignored, so
     * two rules that both start at 08:00 compare as 0. It reads through the getter, so a missing
     * begin time counts as the start of the day.
     */
    @Override
    public int compareTo(ProfileSchedule profileScheduleInfo)
    {
        // java.sql.Time compares by its millisecond value: a schedule starting 09:00 against one
        // starting 08:30 takes this branch and returns 1. Passing a null schedule throws
        // NullPointerException when its getter is called.
        if (getBeginTime().after(profileScheduleInfo.getBeginTime())) {
            return 1;
        } else if (getBeginTime().before(profileScheduleInfo.getBeginTime())) {
            return -1;
        } else {
            return 0;
        }
    }
    
    public Time getBeginTime() 
    {
        // Only the returned value changes; the field stays null, so serialization and toString
        // still tell a missing time apart from a set one.
        return (beginTime != null) ? beginTime : UrlUtils.startOfDay;
    }
    
    public Time getEndTime() 
    {
        // Same fallback pattern as the begin time, using UrlUtils.endOfDay.
        return (endTime != null) ? endTime : UrlUtils.endOfDay;
    }
    
    @Override
    public String toString()
    {
        // Prints the raw beginTime and endTime fields, not the getters, so an unset time appears
        // as null here even though compareTo and serialize use the fallback.
        StringBuilder builder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(ruleId).append(", ")
                .append("profile: ").append(profileId).append(", ")
                .append("name: ").append(ruleName).append(", ")
                .append("isEnabled: ").append(isEnabled).append(", ")
                .append("isCallDisabled: ").append(isCallDisabled).append(", ")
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
                .append("categories: ").append(applicationCategories).append(", ")
                .append("isGamesDisabled: ").append(isGamesDisabled).append(", ")
                .append("isMultimediaDisabled: ").append(isMultimediaDisabled).append(", ")
                .append("isReadingDisabled: ").append(isReadingDisabled).append(", ")
                .append("isSchoolDisabled: ").append(isSchoolDisabled).append(", ")
                .append("isSocialDisabled: ").append(isSocialDisabled).append(", ")
                .append("isOtherDisabled: ").append(isOtherDisabled)
                .append("}");
        return builder.toString();
    }
}
