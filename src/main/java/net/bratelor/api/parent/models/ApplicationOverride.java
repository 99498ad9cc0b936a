/*
 * Serializable record of one application override. It holds ids of an application, a profile and
 * an account, plus an action, a duration and three dates. The mapper above moves it to and from
 * JSON under the keys given on each field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Application override representation
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationOverride implements Serializable
{
    /**
     * Ids are boxed Long so that a missing or null value stays null and is then left out when
     * writing JSON.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "creation_date")
    public Date creationDate;

    @JsonField(name = "begin_date")
    public Date beginDate;

    @JsonField(name = "end_date")
    public Date endDate;

    @JsonField(name = "application")
    public Long application;

    @JsonField(name = "action")
    public String action;

    /**
     * Unlike the other numbers, this is a primitive that defaults to 0 and is always written.
     */
    @JsonField(name = "duration")
    public int duration;

    @JsonField(name = "profile")
    public Long profile;

    @JsonField(name = "account")
    public Long account;

    @Override
    public String toString()
    {
        return
            new StringBuilder(this.getClass().getSimpleName())
            .append("{")
                .append("id: ").append(id).append(", ")
                .append("creationDate: ").append(creationDate).append(", ")
                .append("beginDate: ").append(beginDate).append(", ")
                .append("endDate: ").append(endDate).append(", ")
                .append("application: ").append(application).append(", ")
                .append("action: ").append(action).append(", ")
                .append("duration: ").append(duration).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("account: ").append(account)
            .append("}").toString();
    }
}
