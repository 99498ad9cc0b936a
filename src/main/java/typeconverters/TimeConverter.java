package typeconverters;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import java.sql.Time;

/**
 * Times of day as "HH:mm:ss", e.g. the begin and end of a schedule.
 */
public class TimeConverter extends StringBasedTypeConverter<Time> {
    @Override
    public Time getFromString(String string) {
        return string == null ? null : Time.valueOf(string);
    }

    @Override
    public String convertToString(Time time) {
        return time.toString();
    }
}
