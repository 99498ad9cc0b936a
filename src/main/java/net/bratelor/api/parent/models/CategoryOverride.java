/*
 * Serializable record holding its own id along with a profile id, an application id and a category
 * id. The mapper above moves it to and from JSON.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * Category and application override representation
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class CategoryOverride implements Serializable
{
    /**
     * All four ids are boxed Long, so a missing value stays null and is left out of serialized
     * JSON.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "profile")
    public Long profile;

    @JsonField(name = "application")
    public Long application;

    @JsonField(name = "category")
    public Long category;

    @Override
    public String toString()
    {
        return
            new StringBuilder(this.getClass().getSimpleName())
            .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("application: ").append(application).append(", ")
                .append("category: ").append(category)
            .append("}").toString();
    }
}
