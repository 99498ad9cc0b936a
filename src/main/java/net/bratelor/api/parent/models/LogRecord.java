/*
 * Holds one log entry: a numeric id, the app version and module as text, a Date and a message.
 * Every field is an object type and may be null. LogRecord$$JsonObjectMapper maps the fields to
 * the JSON keys named in the annotations, and toString lists them in declaration order.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class LogRecord implements Serializable
{

    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "app_version")
    public String appVersion;

    @JsonField(name = "module")
    public String module;

    @JsonField(name = "date")
    public Date date;

    @JsonField(name = "message")
    public String message;


    @Override public String toString()
    {
        final StringBuilder sb=new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("id: ").append(this.id);
        sb.append(", appVersion: ").append(this.appVersion);
        sb.append(", module: ").append(this.module);
        sb.append(", date: ").append(this.date);
        sb.append(", message: ").append(this.message);
        sb.append("}");
        return sb.toString();
    }
}
