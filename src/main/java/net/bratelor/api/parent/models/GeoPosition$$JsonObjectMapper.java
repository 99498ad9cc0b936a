/*
 * Reads and writes a position made of a numeric coordinate array and a type string. parse accepts
 * only an object root and returns null otherwise. parseField fills "coordinates" and "type" and
 * ignores other keys. serialize writes each of them only when it is not null, keeping the
 * coordinates in list order.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class GeoPosition$$JsonObjectMapper extends JsonMapper<GeoPosition> {

    @Override
    public GeoPosition parse(JsonParser jsonParser) throws IOException {
        GeoPosition instance = new GeoPosition();
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // skipChildren after each field discards unknown keys whose values are objects or arrays.
        // After the coordinates loop the parser already sits on END_ARRAY, so nothing more is
        // skipped.
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GeoPosition instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("coordinates".equals(fieldName)) {
            // A non-array value such as a single number sets coordinates to null, not to a
            // one-element list.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<Double> collection1 = new ArrayList<Double>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Double item1;
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        item1 = null;
                    } else {
                        // getValueAsDouble coerces: the string "1.5" gives 1.5, and text that is
                        // not numeric gives 0.0.
                        item1 = jsonParser.getValueAsDouble();
                    }
                    collection1.add(item1);
                }
                instance.coordinates = collection1;
            } else {
                instance.coordinates = null;
            }
        } else if ("type".equals(fieldName)) {
            // getValueAsString(null) returns the text of any scalar, so "type": 3 becomes "3", and
            // it returns null for JSON null or nested values.
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(GeoPosition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.coordinates != null) {
            jsonGenerator.writeFieldName("coordinates");
            jsonGenerator.writeStartArray();
            // Null entries are skipped, so [1.0,null,2.0] is written as [1.0,2.0].
            for (Double item1 : object.coordinates) {
                if (item1 != null) {
                    jsonGenerator.writeNumber(item1.doubleValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
