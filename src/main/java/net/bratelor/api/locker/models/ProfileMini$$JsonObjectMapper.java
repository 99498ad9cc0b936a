/*
 * Converts ProfileMini records to and from JSON as a LoganSquare JsonMapper over Jackson's
 * streaming API. parse requires an object and passes each key and value to parseField, which sets
 * one of four fields or ignores the key. serialize writes each field that is set under the same
 * keys, and no type converter is needed.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class ProfileMini$$JsonObjectMapper extends JsonMapper<ProfileMini> {
  @Override
  public ProfileMini parse(JsonParser jsonParser) throws IOException {
    ProfileMini instance = new ProfileMini();
    // This advance is needed for a fresh parser whose current token is still null.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After this loop the parser sits on the closing brace of this object.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of unconsumed values so an unknown key holding an object or array
      // doesn't break the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileMini instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("app_version".equals(fieldName)) {
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("battery_level".equals(fieldName)) {
      // The int is cast to byte, so values outside -128 to 127 wrap around: 200 becomes -56. A
      // JSON null leaves batteryLevel null.
      instance.batteryLevel = jsonParser.currentToken() != JsonToken.VALUE_NULL ? (byte) jsonParser.getIntValue() : null;
    } else if ("id".equals(fieldName)) {
      instance.recordId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("os_version".equals(fieldName)) {
      instance.osVersion = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileMini object, JsonGenerator generator, boolean writeStart) throws IOException {
    if (writeStart) {
      generator.writeStartObject();
    }
    if (object.appVersion != null) {
      generator.writeStringField("app_version", object.appVersion);
    }
    if (object.batteryLevel != null) {
      // The value is written from the byte, so whatever the cast stored is what gets sent back.
      generator.writeNumberField("battery_level", object.batteryLevel.byteValue());
    }
    if (object.recordId != null) {
      generator.writeNumberField("id", object.recordId);
    }
    if (object.osVersion != null) {
      generator.writeStringField("os_version", object.osVersion);
    }
    if (writeStart) {
      generator.writeEndObject();
    }
  }
}
