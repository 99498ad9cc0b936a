/*
 * Holds a time span as two nullable Date values, begin and end. Interval$$JsonObjectMapper reads
 * and writes them under the same keys, and toString prints both.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Interval implements Serializable
{

    @JsonField(name = "begin")
    public Date begin;

    @JsonField(name = "end")
    public Date end;


    /**
     * A null date appears as the text null, because StringBuilder.append prints null that way.
     */
    @Override public String toString()
    {
        final StringBuilder sb=new StringBuilder(this.getClass().getSimpleName()).append("{");
        sb.append("begin: ").append(this.begin);
        sb.append(", end: ").append(this.end);
        sb.append("}");
        return sb.toString();
    }

}
