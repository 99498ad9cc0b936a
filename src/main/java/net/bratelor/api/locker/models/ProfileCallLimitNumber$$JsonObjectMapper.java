/*
 * Reads and writes one ProfileCallLimitNumber as a flat JSON object with the keys calllimit, id,
 * label and number. parse moves to the object, hands each key to parseField and skips anything
 * nested. serialize writes only the non-null fields; it is also called for each element of a call
 * limit's numbers array.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileCallLimitNumber$$JsonObjectMapper extends JsonMapper<ProfileCallLimitNumber> {

  @Override
  public ProfileCallLimitNumber parse(JsonParser jsonParser) throws IOException {
    ProfileCallLimitNumber instance = new ProfileCallLimitNumber();
    // When the ProfileCallLimit mapper calls this, the parser already sits on the element's
    // START_OBJECT, so no token is skipped here.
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
  public void parseField(ProfileCallLimitNumber instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("calllimit".equals(fieldName)) {
      // A JSON null keeps null; other values go through getValueAsLong, which reads 0 for values
      // it cannot convert.
      instance.callLimit = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.getValueAsString(null);
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileCallLimitNumber object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so an entry with every field null serialises as
    // {}.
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
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
