/*
 * Lets LoganSquare keep a nested JSON object as an org.json JSONObject and write it back
 * unchanged. parse reads the object into a Map with LoganSquare's own Map mapper and wraps it.
 * serialize writes the JSONObject's text as a raw value after an optional field name.
 */
package typeconverters;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

/**
 * Keeps a free-form JSON object, such as the data of an IapRequestStatus, as a JSONObject.
 */
public class JsonObjectConverter implements TypeConverter<JSONObject> {
    @Override
    public JSONObject parse(JsonParser jsonParser) throws IOException {
        // Any other token, including a JSON null, gives null, and nothing further is read from the
        // parser.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            return null;
        }
        return new JSONObject(LoganSquare.mapperFor(Map.class).parse(jsonParser));
    }

    @Override
    public void serialize(JSONObject object, String fieldName, boolean writeFieldNameForObject, JsonGenerator jsonGenerator) throws IOException {
        if (fieldName != null) {
            jsonGenerator.writeFieldName(fieldName);
        }
        if (object == null) {
            jsonGenerator.writeNull();
        } else {
            // The text is copied as is, so nested values such as "items":[1,2] come back as they
            // were read.
            jsonGenerator.writeRawValue(object.toString());
        }
    }
}
