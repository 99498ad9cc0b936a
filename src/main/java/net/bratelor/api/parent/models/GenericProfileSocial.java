package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Fields shared by the social chats, groups, media and posts of a profile.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GenericProfileSocial implements Serializable
{
    @JsonField(name = "id") public Long id;
    @JsonField(name = "profile") public Long profile;
    @JsonField(name = "date") public Date date;
    @JsonField(name = "domain") public String domain;
}
