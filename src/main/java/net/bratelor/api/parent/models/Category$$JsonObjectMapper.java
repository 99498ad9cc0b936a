/*
 * Converts between JSON objects and Category instances. parse steps through an object's fields and
 * lets parseField set the matching one, ignoring unknown names. serialize writes the fields back
 * under the same keys.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Category$$JsonObjectMapper extends JsonMapper<Category> {
  @Override
  public Category parse(JsonParser jsonParser) throws IOException {
    Category instance = new Category();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object value is skipped and gives null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value left unread so the loop continues at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Category instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("group".equals(fieldName)) {
      instance.group=jsonParser.getValueAsString(null);
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("black".equals(fieldName)) {
      // getValueAsBoolean yields false for a JSON null, as for an absent key; a nonzero integer
      // reads as true.
      instance.black=jsonParser.getValueAsBoolean();
      return;
    }
    if ("block_by_default".equals(fieldName)) {
      // The key block_by_default fills isBlockByDefault; the is prefix is not part of the JSON
      // name.
      instance.isBlockByDefault=jsonParser.getValueAsBoolean();
      return;
    }
    if ("white".equals(fieldName)) {
      instance.white=jsonParser.getValueAsBoolean();
      return;
    }
    if ("name".equals(fieldName)) {
      instance.name=jsonParser.getValueAsString(null);
      return;
    }
  }

  @Override
  public void serialize(Category object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.group != null) {
      jsonGenerator.writeStringField("group", object.group);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    // The three flags are primitives, so they are always written, as false when never set. id,
    // group and name are left out when null.
    jsonGenerator.writeBooleanField("black", object.black);
    jsonGenerator.writeBooleanField("block_by_default", object.isBlockByDefault);
    jsonGenerator.writeBooleanField("white", object.white);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
