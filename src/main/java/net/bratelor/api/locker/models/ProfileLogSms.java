/*
 * Holds one SMS log entry: record id, date, direction, phone number, contact name and message
 * text. Each @JsonField name sets the JSON key that the generated ProfileLogSms mapper uses.
 * toString builds a log line that reports whether the name and text are present without including
 * them.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * an sms log record
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileLogSms implements Serializable
{
    // record id
    @JsonField(name = "id")
    public Long recordId;

    // date of sms
    @JsonField(name = "date")
    public Date logDate;

    // sms direction
    @JsonField(name = "direction")
    public String direction;

    // phone number
    @JsonField(name = "msisdn")
    public String phoneNumber;

    // contact name
    @JsonField(name = "name")
    public String contactName;

    // sms body
    @JsonField(name = "text")
    public String messageText;

    /**
     * The id, date, direction and phone number are printed as they are; the contact name and
     * message body are shown only as booleans.
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{").append("id: ").append(recordId);
        builder.append(", ").append("date: ").append(logDate);
        builder.append(", ").append("direction: ").append(direction);
        builder.append(", ").append("msisdn: ").append(phoneNumber);
        // TextUtils.isEmpty treats null and "" as empty, so this prints false for both and true
        // for any non-empty name.
        builder.append(", ").append("name: ").append(!TextUtils.isEmpty(contactName));
        // The same presence check for the body: text "hi" prints "text: true" and a null body
        // prints "text: false".
        builder.append(", ").append("text: ").append(!TextUtils.isEmpty(messageText)).append("}");

        return builder.toString();
    }
}
