/*
 * Holds a small profile summary made of a record id, a battery level, an OS version and an app
 * version. Every field is a nullable object type, so the generated ProfileMini mapper can leave
 * unset fields out of the JSON and keep them null on parse.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileMini implements Serializable
{
    @JsonField(name = "id")
    public Long recordId;

    /**
     * A boxed Byte, so it can be null. It holds -128 to 127, and larger parsed values wrap when
     * cast.
     */
    @JsonField(name = "battery_level")
    public Byte batteryLevel;

    @JsonField(name = "os_version")
    public String osVersion;

    @JsonField(name = "app_version")
    public String appVersion;

    /**
     * Prints each field in order, and fields that are not set show as "null".
     */
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder(getClass().getSimpleName());
        builder.append("{").append("id: ").append(recordId);
        builder.append(", ").append("batteryLevel: ").append(batteryLevel);
        builder.append(", ").append("osVersion: ").append(osVersion);
        builder.append(", ").append("appVersion: ").append(appVersion);
        builder.append("}");

        return builder.toString();
    }
}
