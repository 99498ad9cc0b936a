/*
 * Holds one favorite entry as public fields: a nullable id, an int position stored under the short
 * key "i", a name, a url, and creation and modification dates. Favorite$$JsonObjectMapper reads
 * and writes these fields, and toString lists all of them.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
@SuppressWarnings("unused")
public class Favorite implements Serializable
{
    @JsonField(name = "id")
    public Long id;

    /**
     * Because this field is primitive, it defaults to 0 and cannot be absent, and the mapper
     * writes it even when it was never set.
     */
    @JsonField(name = "i")
    public int index;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "url")
    public String url;

    @JsonField(name = "create_date")
    public Date createDate;

    @JsonField(name = "modification_date")
    public Date modificationDate;

    @Override
    public String toString()
    {
        // Dates are appended through Date.toString, so they print in that method's own form in the
        // default time zone, and null dates print as null.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{");

        sb.append("id: ")
                .append(this.id)
                .append(", ");

        sb.append("name: ")
                .append(this.name)
                .append(", ");

        sb.append("index: ")
                .append(this.index)
                .append(", ");

        sb.append("url: ")
                .append(this.url)
                .append(", ");

        sb.append("createDate: ")
                .append(this.createDate)
                .append(", ");

        sb.append("modificationDate: ")
                .append(this.modificationDate);

        sb.append("}");

        return sb.toString();
    }
}
