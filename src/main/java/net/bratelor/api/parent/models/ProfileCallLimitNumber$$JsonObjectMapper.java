/*
 * Reads and writes ProfileCallLimitNumber objects as flat JSON with the keys calllimit, id, label
 * and number. The call limit mapper uses it for each element of its numbers array. Null fields are
 * left out when writing, and values under unknown keys are skipped when reading.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileCallLimitNumber$$JsonObjectMapper extends JsonMapper<ProfileCallLimitNumber> {
  @Override
  public ProfileCallLimitNumber parse(JsonParser jsonParser) throws IOException {
    ProfileCallLimitNumber instance = new ProfileCallLimitNumber();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A non-object element yields null, which the list-reading caller stores as a null entry.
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
  public void parseField(ProfileCallLimitNumber instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calllimit".equals(fieldName)) {
      // The key is calllimit with no underscore, following the explicit name on the field; a JSON
      // null keeps the value null.
      instance.callLimit = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("label".equals(fieldName)) {
      // A JSON null gives null; a JSON number or boolean is returned as its text.
      instance.label = jsonParser.getValueAsString(null);
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileCallLimitNumber object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    // Every field is optional in the output, so an instance with all fields null is written as {}.
    if (object.callLimit != null) {
      jsonGenerator.writeNumberField("calllimit", object.callLimit);
    }

    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    if (object.label != null) {
      jsonGenerator.writeStringField("label", object.label);
    }

    if (object.number != null) {
      jsonGenerator.writeStringField("number", object.number);
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
