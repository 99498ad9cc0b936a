/*
 * Maps a point with "lat" and "lng" number keys to and from GeoTrackPosition. parse requires an
 * object root and returns null for anything else. parseField sets each coordinate and keeps JSON
 * null as null. serialize writes a key only when its value is present, so a point with no latitude
 * produces just {"lng": ...}.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GeoTrackPosition$$JsonObjectMapper extends JsonMapper<GeoTrackPosition> {

    @Override
    public GeoTrackPosition parse(JsonParser jsonParser) throws IOException {
        GeoTrackPosition instance = new GeoTrackPosition();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GeoTrackPosition instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("lat".equals(fieldName)) {
            // The null test stops getValueAsDouble from turning JSON null into 0.0, which would be
            // a real coordinate. A numeric string such as "12.5" is still coerced to 12.5.
            instance.latitude = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble();
        } else if ("lng".equals(fieldName)) {
            instance.longitude = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsDouble();
        }
    }

    @Override
    public void serialize(GeoTrackPosition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // lat is always written before lng, whatever the key order of the input.
        if (object.latitude != null) {
            jsonGenerator.writeNumberField("lat", object.latitude.doubleValue());
        }
        if (object.longitude != null) {
            jsonGenerator.writeNumberField("lng", object.longitude.doubleValue());
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
