/*
 * Holds one chat record as plain public fields, which SocialChat$$JsonObjectMapper fills and
 * writes under the JSON name in each @JsonField annotation. The class is Serializable, so
 * instances can also travel through Java serialization.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class SocialChat implements Serializable
{
    /**
     * The JSON "id" maps here, and it is a Long so that an absent or null id stays null.
     */
    @JsonField(name = "id")
    public Long chatId;

    @JsonField(name = "date")
    public Date date;

    @JsonField(name = "domain")
    public String domain;

    @JsonField(name = "direction")
    public String direction;

    @JsonField(name = "text")
    public String text;

    @JsonField(name = "partner")
    public String partner;

    @JsonField(name = "conversation")
    public String conversation;

    @Override
    public String toString()
    {
        // text and partner appear only as true or false for whether they are non-empty, and
        // TextUtils.isEmpty counts null as empty. So text "hi" prints as "text: true" and a null
        // partner prints as "partner: false".
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(chatId).append(", ")
                .append("date: ").append(date).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("direction: ").append(direction).append(", ")
                .append("text: ").append(!TextUtils.isEmpty(text)).append(", ")
                .append("partner: ").append(!TextUtils.isEmpty(partner)).append(", ")
                .append("conversation: ").append(conversation)
                .append("}");
        return stringBuilder.toString();
    }
}
