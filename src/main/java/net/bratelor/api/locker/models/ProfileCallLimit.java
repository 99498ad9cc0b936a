/*
 * Holds one call-limit setting for a profile: an optional id, an on/off flag, an integer mode and
 * a list of numbers that carry their own limits.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

/**
 * call limits model
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCallLimit implements Serializable
{
    @JsonField
    public Long id;

    /**
     * Primitive, so it reads false when the key is absent and is always written, under the key
     * "is_enabled".
     */
    @JsonField(name = "is_enabled")
    public boolean enabled;

    @JsonField
    public List<ProfileCallLimitNumber> numbers;

    @JsonField
    public int mode;

    @Override
    public String toString()
    {
        final StringBuilder sb = new StringBuilder(getClass().getSimpleName()).append('{');
        sb.append("id: ").append(id).append(", ");
        sb.append("isEnabled: ").append(enabled).append(", ");
        // The list prints through each ProfileCallLimitNumber's toString, or as null when there is
        // no list.
        sb.append("numbers: ").append(numbers).append(", ");
        sb.append("mode: ").append(mode);
        sb.append('}');
        return sb.toString();
    }
}
