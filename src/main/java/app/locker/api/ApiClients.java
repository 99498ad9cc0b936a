package app.locker.api;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONObject;

import java.sql.Time;
import java.util.Date;

import typeconverters.DateConverter;
import typeconverters.JsonObjectConverter;
import typeconverters.TimeConverter;

/**
 * Makes the locker API clients.
 */
public final class ApiClients {

    /**
     * Registers the JSON type converters that the models' mappers look up. Called once where the
     * program starts.
     */
    public static void registerConverters() {
        LoganSquare.registerTypeConverter(Date.class, new DateConverter());
        LoganSquare.registerTypeConverter(Time.class, new TimeConverter());
        LoganSquare.registerTypeConverter(JSONObject.class, new JsonObjectConverter());
    }
}
