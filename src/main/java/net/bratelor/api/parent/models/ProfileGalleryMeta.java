/*
 * One metadata entry, kept as a LoganSquare-mapped, Serializable pair of strings.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * One key and value of a gallery item's metadata.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGalleryMeta implements Serializable
{
    @JsonField(name = "key") public String key;
    @JsonField(name = "value") public String value;

    @Override
    public String toString()
    {
        // Concatenation prints a missing part as null; for example, key "size" with no value gives
        // size: null.
        return key + ": " + value;
    }
}
