/*
 * Holds a module's version string and link, and orders modules by reading the version as a whole
 * integer.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
@SuppressWarnings("unused")
public class Module implements Serializable, Comparable<Module>
{
    @JsonField(name = "version")
    public String version;

    @JsonField(name = "link")
    public String link;

    @Override
    public int compareTo(Module another)
    {
        // Overflowing values also fail to parse: "3000000000" exceeds the int range, throws and
        // counts as 0. A null version throws NumberFormatException as well and counts as 0.
        int version = 0;
        int anotherVersion = 0;

        try
        {
            version = Integer.valueOf(this.version);
        }
        catch (NumberFormatException ex)
        {
            // a version that is not a number stays 0
        }
        try
        {
            anotherVersion = Integer.valueOf(another.version);
        }
        catch (NumberFormatException ex)
        {
            // a version that is not a number stays 0
        }

        // The comparison is numeric, so "10" sorts after "9" (10 > 9 gives 1), where a string
        // comparison would put it first. Comparing "beta" with "2" gives 0 < 2, so the result is
        // -1.
        if(version > anotherVersion)
            return 1;
        if(version < anotherVersion)
            return -1;
        return 0;
    }

    @Override
    public String toString()
    {
        // Output takes the form Module{version: 3, link: ...}, with null fields printed as null.
        StringBuilder sb = new StringBuilder(getClass().getSimpleName());
        sb.append("{");

        sb.append("version: ")
                .append(this.version)
                .append(", ");

        sb.append("link: ")
                .append(this.link);

        sb.append("}");

        return sb.toString();
    }
}
