/*
 * Groups three lists, profiles, domains and applications, each read and written under its
 * lowercase JSON key by DashboardRelated$$JsonObjectMapper. Java serialization of a non-empty list
 * also needs its element type to be Serializable.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class DashboardRelated implements Serializable {
    @JsonField
    public List<Profile> profiles;

    @JsonField
    public List<Domain> domains;

    @JsonField
    public List<Application> applications;

    /**
     * Prints the three lists in declaration order, with null for a list that is unset.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(this.getClass().getSimpleName())
                .append("{")

                .append("profiles:")
                .append(" ")
                .append(profiles)
                .append(", ")

                .append("domains:")
                .append(" ")
                .append(domains)
                .append(", ")

                .append("applications:")
                .append(" ")
                .append(applications)

                .append("}")
                .toString();
    }
}
