/*
 * Describes one device: a nullable Long id, platform, uuid, version, model, pushToken and creation
 * and modification dates, each read and written under a snake_case JSON key by
 * Device$$JsonObjectMapper.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Device implements Serializable
{
    /**
     * Boxed, so a device without an id stays null rather than 0, and the mapper then omits the
     * key.
     */
    @JsonField
    public Long id;

    @JsonField
    public String platform;

    @JsonField
    public String uuid;

    @JsonField
    public String version;

    @JsonField
    public String model;

    @JsonField
    public String pushToken;

    @JsonField
    public Date creationDate;

    @JsonField
    public Date modificationDate;

    /**
     * Prints every field except uuid; null fields print as null, and dates print with
     * Date.toString.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(this.getClass().getSimpleName())
                .append("{")

                .append("id:")
                .append(" ")
                .append(id)
                .append(", ")

                .append("platform:")
                .append(" ")
                .append(platform)
                .append(", ")

                .append("version:")
                .append(" ")
                .append(version)
                .append(", ")

                .append("model:")
                .append(" ")
                .append(model)
                .append(", ")

                .append("pushToken:")
                .append(" ")
                .append(pushToken)
                .append(", ")

                .append("creationDate:")
                .append(" ")
                .append(creationDate)
                .append(", ")

                .append("modificationDate:")
                .append(" ")
                .append(modificationDate)

                .append("}")
                .toString();
    }
}
