/*
 * Converts between JSON objects and CategoryOverride instances, whose four fields are all nullable
 * ids. parse advances to the object, then for each field reads the name, moves to its value and
 * lets parseField fill the matching id; unknown names are skipped. serialize writes only the ids
 * that are set.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class CategoryOverride$$JsonObjectMapper extends JsonMapper<CategoryOverride> {
  @Override
  public CategoryOverride parse(JsonParser jsonParser) throws IOException {
    CategoryOverride instance = new CategoryOverride();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value is skipped and yields null instead of an instance.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Jumps past a nested object or array that parseField did not read, keeping the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryOverride instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      // A JSON null keeps the id null. Other values go through getValueAsLong, so a string such as
      // "7" gives 7 and an unreadable one gives 0.
      instance.application=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("category".equals(fieldName)) {
      instance.category=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("profile".equals(fieldName)) {
      instance.profile=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
  }

  @Override
  public void serialize(CategoryOverride object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    // Callers pass false when placing these keys in an object they opened themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.application != null) {
      jsonGenerator.writeNumberField("application", object.application);
    }
    if (object.category != null) {
      jsonGenerator.writeNumberField("category", object.category);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
