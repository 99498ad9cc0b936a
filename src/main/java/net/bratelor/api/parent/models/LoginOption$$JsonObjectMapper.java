/*
 * Converts LoginOption objects to and from JSON with the keys id, confirmed, is_interactive, name
 * and persistent_id. parse advances to the opening brace and feeds each field's value token to
 * parseField, skipping any nested value left behind. serialize leaves out a null id or null
 * strings but writes both booleans every time.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginOption$$JsonObjectMapper extends JsonMapper<LoginOption> {
  @Override
  public LoginOption parse(JsonParser jsonParser) throws IOException {
    LoginOption instance = new LoginOption();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, including a JSON null element inside an array, is skipped and returns
    // null, which callers that parse lists then add as a null entry.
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
  public void parseField(LoginOption instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // A JSON null leaves id null; a number such as 7 becomes 7L.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("confirmed".equals(fieldName)) {
      // getValueAsBoolean gives true for a JSON true and false for a JSON null or false, so a
      // missing or null flag reads as false.
      instance.confirmed = jsonParser.getValueAsBoolean();
    } else if ("is_interactive".equals(fieldName)) {
      instance.interactive = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("persistent_id".equals(fieldName)) {
      instance.persistentId = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginOption object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id.longValue());
    }
    // Primitive booleans have no null state to test, so both keys are written even when false.
    jsonGenerator.writeBooleanField("confirmed", object.confirmed);
    jsonGenerator.writeBooleanField("is_interactive", object.interactive);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.persistentId != null) {
      jsonGenerator.writeStringField("persistent_id", object.persistentId);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
