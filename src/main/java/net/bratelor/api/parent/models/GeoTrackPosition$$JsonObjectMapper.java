package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Maps GeoTrackPosition. Non-object input yields null, and keys other than lat and lng are
 * ignored.
 */
public final class GeoTrackPosition$$JsonObjectMapper extends JsonMapper<GeoTrackPosition> {

    @Override
    public GeoTrackPosition parse(JsonParser jsonParser) throws IOException {
        GeoTrackPosition instance = new GeoTrackPosition();
        if (jsonParser.j() == null) {
            jsonParser.Y();
        }
        if (jsonParser.j() != JsonToken.START_OBJECT) {
            jsonParser.Z();
            return null;
        }
        while (jsonParser.Y() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.f();
            jsonParser.Y();
            parseField(instance, fieldName, jsonParser);
            jsonParser.Z();
        }
        return instance;
    }

    @Override
    public void parseField(GeoTrackPosition instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lat".equals(fieldName)) {
            // JSON null maps to a null Double, not 0.0, so a missing coordinate stays distinct
            // from a real zero.
            instance.latitude = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.Q();
        } else if ("lng".equals(fieldName)) {
            instance.longitude = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.Q();
        }
    }

    @Override
    public void serialize(GeoTrackPosition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.T();
        }
        // A null coordinate is omitted rather than written as null, so the output may carry only
        // one of lat and lng.
        if (object.latitude != null) {
            jsonGenerator.O("lat", object.latitude.doubleValue());
        }
        if (object.longitude != null) {
            jsonGenerator.O("lng", object.longitude.doubleValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
