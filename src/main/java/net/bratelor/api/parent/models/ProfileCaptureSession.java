/*
 * Holds one profile capture session as mapped to JSON: ids for its profile and application, an
 * optional embedded application object, two timestamps, a session UUID, a list of first events and
 * a saved flag. Sessions are ordered by their date field alone.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCaptureSession implements Serializable, Comparable<ProfileCaptureSession> {
    @JsonField(name = "id")
    public Long id;
    @JsonField(name = "date")
    public Date date;
    @JsonField(name = "last_date")
    public Date lastDate;
    @JsonField(name = "profile")
    public Long profile;
    @JsonField(name = "application")
    public Long application;
    @JsonField(name = "application_object")
    public Application applicationObject;
    @JsonField(name = "session_uuid")
    public String sessionUuid;
    @JsonField(name = "first_events")
    public List<ProfileCaptureEvent> firstEvents;
    /**
     * Marked deprecated, but still mapped under is_saved, and the mapper writes it on every
     * serialize.
     */
    @Deprecated
    @JsonField(name = "is_saved")
    public boolean saved;

    /**
     * Orders by date ascending: a later date gives 1 and an earlier one gives -1. If either date
     * is null, or both are equal to the millisecond, the result is 0. For example, two sessions
     * with null dates compare as 0 regardless of id or lastDate.
     */
    @Override
    public int compareTo(ProfileCaptureSession another) {
        if (date != null && another.date != null) {
            if (date.after(another.date)) {
                return 1;
            } else if (date.before(another.date)) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * The labels sessionId and isSaved differ from both the field names and the JSON keys, so this
     * output can't be searched by JSON key.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("date: ").append(date).append(", ")
                .append("lastDate: ").append(lastDate).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("application: ").append(application).append(", ")
                .append("applicationObject: ").append(applicationObject).append(", ")
                .append("sessionId: ").append(sessionUuid).append(", ")
                .append("firstEvents: ").append(firstEvents).append(", ")
                .append("isSaved: ").append(saved)
                .append("}")
                .toString();
    }
}
