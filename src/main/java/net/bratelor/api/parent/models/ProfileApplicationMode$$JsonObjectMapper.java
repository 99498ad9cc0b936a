/*
 * Converts ProfileApplicationMode objects to and from JSON with Jackson's streaming API and keeps
 * no static state. parse hands each key's value to parseField, which fills the three boxed long
 * fields, null for a JSON null, and the int mode. serialize writes them back, leaving out null
 * longs but always writing mode.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ProfileApplicationMode$$JsonObjectMapper extends JsonMapper<ProfileApplicationMode> {
  /**
   * Returns null, after skipping the value, when it is not an object. Otherwise it reads every key
   * until the closing brace, and skipChildren steps over nested values under unknown keys.
   */
  @Override
  public ProfileApplicationMode parse(JsonParser jsonParser) throws java.io.IOException {
    ProfileApplicationMode instance = new ProfileApplicationMode();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(ProfileApplicationMode instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("application".equals(fieldName)) {
      instance.application = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("mode".equals(fieldName)) {
      // A JSON null gives Jackson's default 0, so a null mode and a mode of 0 read back the same.
      instance.mode = jsonParser.getValueAsInt();
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(ProfileApplicationMode object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    Long l = object.application;
    if (l != null) {
      jsonGenerator.writeNumberField("application", l);
    }
    Long l2 = object.id;
    if (l2 != null) {
      jsonGenerator.writeNumberField("id", l2);
    }
    jsonGenerator.writeNumberField("mode", object.mode);
    Long l3 = object.profile;
    if (l3 != null) {
      jsonGenerator.writeNumberField("profile", l3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
