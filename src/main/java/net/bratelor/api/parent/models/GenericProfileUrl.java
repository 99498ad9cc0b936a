/*
 * A LoganSquare-mapped, Serializable record that holds a numeric domain id beside an optional
 * embedded Domain, with toString printing every field on one line.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields shared by the visited urls and searches of a profile. domain carries the id; the domain
 * itself, when sent, arrives in domainObject.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GenericProfileUrl implements Serializable
{
    @JsonField(name = "id") public Long id;
    @JsonField(name = "profile") public Long profile;
    @JsonField(name = "date") public Date date;
    @JsonField(name = "action") public String action;
    /**
     * Set independently of domainObject; nothing here keeps the two in step.
     */
    @JsonField(name = "domain") public Long domain;
    @JsonField(name = "domain_object") public Domain domainObject;
    /**
     * Primitive, so it stays 0 when the JSON leaves it out.
     */
    @JsonField(name = "count") public int count;

    @Override
    public String toString()
    {
        // getSimpleName uses the runtime class, so a subclass prints its own name; null fields
        // print as null, for example GenericProfileUrl{id: 5, profile: null, ..., count: 0}.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("date: ").append(date).append(", ")
                .append("action: ").append(action).append(", ")
                .append("domain: ").append(domain).append(", ")
                .append("domainObject: ").append(domainObject).append(", ")
                .append("count: ").append(count)
                .append("}")
                .toString();
    }
}
