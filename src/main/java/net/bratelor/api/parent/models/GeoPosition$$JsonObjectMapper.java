package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Non-object input yields null instead of an instance, and unknown keys are ignored.
 */
public final class GeoPosition$$JsonObjectMapper extends JsonMapper<GeoPosition> {

    @Override
    public GeoPosition parse(JsonParser jsonParser) throws IOException {
        GeoPosition instance = new GeoPosition();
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
    public void parseField(GeoPosition instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("coordinates".equals(fieldName)) {
            if (jsonParser.j() == JsonToken.START_ARRAY) {
                ArrayList<Double> collection1 = new ArrayList<Double>();
                while (jsonParser.Y() != JsonToken.END_ARRAY) {
                    Double item1;
                    // Null coordinates are kept on parse and hold their index in the list.
                    if (jsonParser.j() == JsonToken.VALUE_NULL) {
                        item1 = null;
                    } else {
                        item1 = jsonParser.Q();
                    }
                    collection1.add(item1);
                }
                instance.coordinates = collection1;
            } else {
                // Anything other than an array, JSON null included, sets coordinates to null.
                instance.coordinates = null;
            }
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.W(null);
        }
    }

    @Override
    public void serialize(GeoPosition object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.T();
        }
        if (object.coordinates != null) {
            jsonGenerator.n("coordinates");
            jsonGenerator.S();
            for (Double item1 : object.coordinates) {
                // Null coordinates are skipped when writing, which shifts the later ones: [null,
                // 2.5] is written with 2.5 first.
                if (item1 != null) {
                    jsonGenerator.C(item1.doubleValue());
                }
            }
            jsonGenerator.f();
        }
        if (object.type != null) {
            jsonGenerator.V("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.j();
        }
    }
}
