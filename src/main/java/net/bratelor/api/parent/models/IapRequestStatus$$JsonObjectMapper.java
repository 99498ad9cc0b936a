/*
 * Maps a response holding an "ok" flag and a free-form "data" object. parseField hands the data
 * value to a JSONObject TypeConverter obtained from LoganSquare, and serialize uses the same
 * converter to write it back under its key. The flag is read and written directly.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import org.json.JSONObject;

public final class IapRequestStatus$$JsonObjectMapper extends JsonMapper<IapRequestStatus> {
  /**
   * Filled on first use by getJsonObjectConverter and then kept, which is why parse and serialize
   * go through the getter rather than reading this field.
   */
  private static TypeConverter<JSONObject> jsonObjectConverter; 
  
  private static final TypeConverter<JSONObject> getJsonObjectConverter() {
    if (jsonObjectConverter == null) {
      jsonObjectConverter = LoganSquare.typeConverterFor(JSONObject.class);
    }
    return jsonObjectConverter;
  }

  @Override
  public IapRequestStatus parse(JsonParser jsonParser) throws IOException {
    IapRequestStatus instance = new IapRequestStatus();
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
  public void parseField(IapRequestStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // The converter receives the parser positioned on the first token of the data value.
      instance.data = getJsonObjectConverter().parse(jsonParser);
    } else if ("ok".equals(fieldName)) {
      instance.isOk = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(IapRequestStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.data != null) {
      // Passing "data" together with true has the converter write the field name itself, so no
      // writeFieldName call comes before this.
      getJsonObjectConverter().serialize(object.data, "data", true, jsonGenerator);
    }
    // ok is a primitive and is always written, as false when the input lacked it or held null.
    jsonGenerator.writeBooleanField("ok", object.isOk);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
