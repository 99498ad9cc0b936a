/*
 * Converts ProfileGeoTrack objects to and from JSON through LoganSquare's JsonMapper contract on
 * top of Jackson's streaming parser and generator. parse walks the fields of one JSON object and
 * hands each name and value to parseField. parseField fills the matching public field and passes
 * nested "location" and "track" values to the GeoPosition and GeoTrackPosition mappers. Once the
 * fields are read, parse calls resolveTrackType so that trackType matches the parsed type code.
 * serialize writes the same keys back. It leaves out null reference fields but always writes the
 * int fields, and all three date fields share one Date converter that is looked up the first time
 * it is needed.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileGeoTrack$$JsonObjectMapper extends JsonMapper<ProfileGeoTrack> {
    /**
     * Both nested mappers are looked up once, when the class is initialised. They are then reused
     * for every location value and every track element, on both read and write.
     */
    private static final JsonMapper<GeoTrackPosition> NET_BRATELOR_API_PARENT_MODELS_GEOTRACKPOSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoTrackPosition.class);
    private static final JsonMapper<GeoPosition> NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoPosition.class);
    /**
     * Stays null until the first date field is read or written, then holds the converter that the
     * getter below returns.
     */
    private static TypeConverter<Date> java_util_Date_type_converter;

    /**
     * The converter looked up here sets the date format used by begin_time, date and end_time, on
     * both parse and serialize.
     */
    private static final TypeConverter<Date> getjava_util_Date_type_converter() {
        if (java_util_Date_type_converter == null) {
            java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
        }
        return java_util_Date_type_converter;
    }

    @Override
    public ProfileGeoTrack parse(JsonParser jsonParser) throws IOException {
        ProfileGeoTrack instance = new ProfileGeoTrack();
        // A parser that has not been advanced yet has no current token, so it is moved once onto
        // the first token. A parser already placed on a value, as in a nested call, is left where
        // it is.
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        // Any value that is not an object is skipped whole and gives null rather than a
        // half-filled instance. This covers a JSON null, an array or a scalar, so "location": null
        // yields a null location.
        if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Each pass starts on a field name. It reads the name, steps onto the value and lets
        // parseField read that value.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // If parseField left the parser on the start of an object or array it did not read,
            // such as a nested value under an unknown key, this skips past it. The next nextToken
            // then lands on the next field name. After scalars and fully read structures it does
            // nothing.
            jsonParser.skipChildren();
        }
        // The post-parse hook runs only on this path, where an instance is returned. Without it
        // trackType would stay null.
        instance.resolveTrackType();
        return instance;
    }

    @Override
    public void parseField(ProfileGeoTrack instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys that match no branch are ignored. getValueAsString(null) gives null for a JSON
        // null.
        if ("address".equals(fieldName)) {
            instance.address = jsonParser.getValueAsString(null);
        } else if ("begin_time".equals(fieldName)) {
            instance.beginTime = getjava_util_Date_type_converter().parse(jsonParser);
        } else if ("date".equals(fieldName)) {
            instance.date = getjava_util_Date_type_converter().parse(jsonParser);
        } else if ("duration".equals(fieldName)) {
            // duration is a primitive int, so unlike id and profile there is no null check here.
            instance.duration = jsonParser.getIntValue();
        } else if ("end_time".equals(fieldName)) {
            instance.endTime = getjava_util_Date_type_converter().parse(jsonParser);
        } else if ("id".equals(fieldName)) {
            // A JSON null keeps trackId null rather than 0. Any other token is read as a long and
            // boxed.
            instance.trackId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getLongValue()) : null);
        } else if ("location".equals(fieldName)) {
            // The nested mapper returns null for a non-object value, so "location": null leaves
            // location null.
            instance.location = NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER.parse(jsonParser);
        } else if ("location_name".equals(fieldName)) {
            instance.locationName = jsonParser.getValueAsString(null);
        } else if ("profile".equals(fieldName)) {
            instance.profileId = (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getLongValue()) : null);
        } else if ("track".equals(fieldName)) {
            // Any non-array value, including null, sets track to null, while [] gives an empty
            // list. Each element's mapper leaves the parser on that element's last token, so
            // nextToken moves on to the next element or END_ARRAY. A null element becomes a null
            // list entry.
            if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                List<GeoTrackPosition> list = new ArrayList<GeoTrackPosition>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    list.add(NET_BRATELOR_API_PARENT_MODELS_GEOTRACKPOSITION__JSONOBJECTMAPPER.parse(jsonParser));
                }
                instance.track = list;
            } else {
                instance.track = null;
            }
        } else if ("track_length".equals(fieldName)) {
            instance.trackLength = jsonParser.getIntValue();
        } else if ("type".equals(fieldName)) {
            // Only the raw code is stored here; parse turns it into trackType after the loop.
            instance.type = jsonParser.getIntValue();
        } else if ("type_name".equals(fieldName)) {
            instance.typeName = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(ProfileGeoTrack object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // Passing false lets a caller write these fields into an object it has already opened. The
        // nested calls below pass true so each nested value gets its own braces.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.address != null) {
            jsonGenerator.writeStringField("address", object.address);
        }
        if (object.beginTime != null) {
            // Passing true makes the converter write the "begin_time" key itself before the value.
            getjava_util_Date_type_converter().serialize(object.beginTime, "begin_time", true, jsonGenerator);
        }
        if (object.date != null) {
            getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
        }
        // Primitive fields have no null state, so an unset duration is still written as
        // "duration":0.
        jsonGenerator.writeNumberField("duration", object.duration);
        if (object.endTime != null) {
            getjava_util_Date_type_converter().serialize(object.endTime, "end_time", true, jsonGenerator);
        }
        if (object.trackId != null) {
            jsonGenerator.writeNumberField("id", object.trackId.longValue());
        }
        if (object.location != null) {
            jsonGenerator.writeFieldName("location");
            NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER.serialize(object.location, jsonGenerator, true);
        }
        if (object.locationName != null) {
            jsonGenerator.writeStringField("location_name", object.locationName);
        }
        if (object.profileId != null) {
            jsonGenerator.writeNumberField("profile", object.profileId.longValue());
        }
        // A null list leaves out the "track" key, and an empty list writes "track":[]. Null
        // elements are dropped, so a list of three with one null writes two objects.
        List<GeoTrackPosition> lparamList = object.track;
        if (lparamList != null) {
            jsonGenerator.writeFieldName("track");
            jsonGenerator.writeStartArray();
            for (GeoTrackPosition element : lparamList) {
                if (element != null) {
                    NET_BRATELOR_API_PARENT_MODELS_GEOTRACKPOSITION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
                }
            }
            jsonGenerator.writeEndArray();
        }
        jsonGenerator.writeNumberField("track_length", object.trackLength);
        // trackType is never written; parse derives it again from "type".
        jsonGenerator.writeNumberField("type", object.type);
        if (object.typeName != null) {
            jsonGenerator.writeStringField("type_name", object.typeName);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
