/*
 * Holds one call log entry: record id, date, direction, duration, phone number and contact name.
 * The JSON keys come from each @JsonField name and are handled by the generated ProfileLogCall
 * mapper. toString builds a summary that shows only whether a contact name is present, not the
 * name itself.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * call log object
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileLogCall implements Serializable
{
    // record id
    @JsonField(name = "id")
    public Long recordId;

    // date of the call
    @JsonField(name = "date")
    public Date logDate;

    // direction of the call
    @JsonField(name = "direction")
    public String direction;

    // duration of the call
    @JsonField(name = "duration")
    public long duration;

    // phone number
    @JsonField(name = "msisdn")
    public String phoneNumber;

    // contact name
    @JsonField(name = "name")
    public String contactName;

    /**
     * The field order here differs from the mapper's key order. This affects log text only.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{").append("id: ").append(recordId);
        builder.append(", ").append("date: ").append(logDate);
        builder.append(", ").append("direction: ").append(direction);
        builder.append(", ").append("msisdn: ").append(phoneNumber);
        // Prints true or false instead of the name. TextUtils.isEmpty counts both null and "" as
        // empty, so a contact "Ann" prints "name: true" and a missing one prints "name: false".
        builder.append(", ").append("name: ").append(!TextUtils.isEmpty(contactName));
        // Appends duration together with the closing brace, so the duration is always the last
        // item.
        builder.append(", ").append("duration: ").append(duration).append("}");

        return builder.toString();
    }
}
