/*
 * Models one media item in a profile gallery as mapped to JSON: ids, an integer type code, a date,
 * file and thumbnail strings, and a list of metadata entries. After parsing, the type code is
 * turned into the MediaType enum, and items are ordered by date.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGallery implements Serializable, Comparable<ProfileGallery> {

    @JsonField(name = "id")
    public Long id;
    @JsonField(name = "profile")
    public Long profile;
    @JsonField(name = "type")
    public int type;
    @JsonField(name = "date")
    public Date date;
    @JsonField(name = "file")
    public String file;
    @JsonField(name = "thumbnail")
    public String thumbnail;
    @JsonField(name = "meta")
    public List<ProfileGalleryMeta> meta;

    /**
     * Derived from type by resolveMediaType rather than read from or written to JSON. It stays
     * null until that hook runs, and also for any code other than 0 or 1.
     */
    @JsonIgnore
    public MediaType mediaType;

    /**
     * Pairs each media kind with its numeric type code: 0 for IMAGE and 1 for VIDEO.
     */
    public enum MediaType {
        IMAGE(0),
        VIDEO(1);

        private final int code;

        MediaType(int code) {
            this.code = code;
        }

        /**
         * Scans the constants in order and returns the first whose code matches. Any unknown code
         * returns null; for example, fromCode(2) is null, so readers of mediaType must handle
         * null.
         */
        public static MediaType fromCode(int code) {
            for (MediaType e : values()) {
                if (e.getCode() == code) {
                    return e;
                }
            }
            return null;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * Orders by date ascending. A null date on either side, or two equal dates, gives 0.
     */
    @Override
    public int compareTo(ProfileGallery another) {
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
     * Package-private hook that the JSON mapper calls after a parse. Changing type by hand later
     * does not update mediaType unless this method runs again.
     */
    @OnJsonParseComplete
    void resolveMediaType() {
        mediaType = MediaType.fromCode(type);
    }

    /**
     * mediaType is left out of this output, so a code with no matching constant only shows up as
     * the raw type number.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("profile: ").append(profile).append(", ")
                .append("type: ").append(type).append(", ")
                .append("date: ").append(date).append(", ")
                .append("file: ").append(file).append(", ")
                .append("thumbnail: ").append(thumbnail).append(", ")
                .append("meta: ").append(meta)
                .append("}")
                .toString();
    }
}
