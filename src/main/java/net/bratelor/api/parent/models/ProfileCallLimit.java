/*
 * Describes a per-profile call limit: an enabled flag, a list of numbers, and an int mode that is
 * also resolved into a LimitMode. Instances sort by id, highest first. The limitMode field is kept
 * out of both JSON and Java serialization.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;
import java.util.List;

@JsonObject(fieldNamingPolicy= JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileCallLimit extends Object implements Serializable, Comparable<ProfileCallLimit>
{
    /**
     * Mode of the limit
     */
    public enum LimitMode {
        /**
         * Constants are matched by their int value against the mode field, so these numbers must
         * stay in step with the values the JSON carries.
         */
        UNKNOWN_LIST(-1),
        BLACK_LIST(0),
        WHITE_LIST(1);

        // ------------------------------------------------------------------------
        // private properties
        // ------------------------------------------------------------------------

        /** mode value */
        private final int value;

        // ------------------------------------------------------------------------
        // public methods
        // ------------------------------------------------------------------------

        /** returns the mode for the given value, or null if none matches */
        public static LimitMode fromValue(int value)
        {
            // Linear search over the constants; the values are distinct, so at most one matches.
            for (LimitMode mode : LimitMode.values())
            {
                if (mode.getValue() == value)
                {
                    return mode;
                }
            }
            // Reached for any value other than -1, 0 or 1, so mode 2 gives null and users of
            // limitMode must handle null.
            return null;
        }

        // ------------------------------------------------------------------------
        // private methods
        // ------------------------------------------------------------------------

        /** standard constructor */
        private LimitMode(int value)
        {
            this.value = value;
        }

        // ------------------------------------------------------------------------
        // public methods
        // ------------------------------------------------------------------------

        /** returns enum value as int */
        public int getValue()
        {
            return this.value;
        }
    }

    /** identifier */
    @JsonField(name = "id") public Long id;

    /** profile identifier */
    @JsonField(name = "profile") public Long profile;

    /** is limit enabled */
    @JsonField(name = "is_enabled") public boolean isEnabled;

    /** limit numbers list */
    @JsonField(name = "numbers") public List<ProfileCallLimitNumber> numbers;

    /** limit mode value */
    @JsonField(name = "mode") public int mode;

    /** limit mode object */
    @JsonIgnore public transient LimitMode limitMode;

    // ------------------------------------------------------------------------
    // public methods
    // ------------------------------------------------------------------------

    @Override
    public int compareTo(ProfileCallLimit object)
    {
        // Orders by id descending: comparing id 5 with id 9 returns 1, so a sort puts 9 before 5.
        if ((this.id != null) && (object.id != null))
        {
            if (this.id < object.id)
            {
                return 1;
            }
            else if (this.id > object.id)
            {
                return -1;
            }
        }
        // Equal ids, or a null id on either side, compare as equal.
        return 0;
    }

    // ------------------------------------------------------------------------
    // private methods
    // ------------------------------------------------------------------------

    /** resolves the limit mode from the mode value */
    @OnJsonParseComplete
    void resolveLimitMode()
    {
        // Package-private so the mapper in this package can call it at parse end. Mode -1 gives
        // UNKNOWN_LIST, 1 gives WHITE_LIST and any unlisted value gives null. A later change to
        // mode does not update limitMode until this runs again.
        this.limitMode = LimitMode.fromValue(this.mode);
    }

    @Override
    public String toString()
    {
        // Prints both the raw mode and the resolved limitMode, for example mode: 1 next to
        // limitMode: WHITE_LIST, or limitMode: null for an unmatched mode.
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(this.id).append(", ")
                .append("profile: ").append(this.profile).append(", ")
                .append("isEnabled: ").append(this.isEnabled).append(", ")
                .append("numbers: ").append(this.numbers).append(", ")
                .append("mode: ").append(this.mode).append(", ")
                .append("limitMode: ").append(this.limitMode).append("}")
                .toString();
    }
}
