/*
 * Records one capture event for a profile and an application. It holds a date, an int type, a
 * session uuid string, and screenshot and thumbnail strings. Events sort by date, earliest first.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCaptureEvent extends Object implements Serializable, Comparable<ProfileCaptureEvent>
{
    /** identifier */
    @JsonField(name = "id") public Long id;

    /** date */
    @JsonField(name = "date") public Date date;

    /** profile identifier */
    @JsonField(name = "profile") public Long profile;

    /** application identifier */
    @JsonField(name = "application") public Long application;

    /** event type */
    @JsonField(name = "type") public int type;

    /** session uuid */
    @JsonField(name = "session_uuid") public String sessionUuid;

    /** screenshot */
    @JsonField(name = "screenshot") public String screenshot;

    /** thumbnail */
    @JsonField(name = "thumbnail") public String thumbnail;

    /** is saved flag */
    @Deprecated
    @JsonField(name = "is_saved") public boolean isSaved;

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------

    @Override
    public int compareTo(ProfileCaptureEvent object)
    {
        // Orders by date ascending: an event dated after the other returns 1, so a sort puts older
        // events first.
        if ((this.date != null) && (object.date != null))
        {
            if (this.date.after(object.date))
            {
                return 1;
            }
            else if (this.date.before(object.date))
            {
                return -1;
            }
        }

        // Equal dates, or a null date on either side, give 0, so an event without a date compares
        // as equal to every other event.
        return 0;
    }

    @Override
    public String toString()
    {
        // The sessionUuid value is printed under the label sessionId, and the deprecated isSaved
        // flag is still included.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(this.id).append(", ")
                .append("date: ").append(this.date).append(", ")
                .append("profile: ").append(this.profile).append(", ")
                .append("application: ").append(this.application).append(", ")
                .append("type: ").append(this.type).append(", ")
                .append("sessionId: ").append(this.sessionUuid).append(", ")
                .append("screenshot: ").append(this.screenshot).append(", ")
                .append("thumbnail: ").append(this.thumbnail).append(", ")
                .append("isSaved: ").append(this.isSaved).append("}")
                .toString();
    }
}
