/*
 * Converts between JSON objects and Avatar instances. parse steps through an object's fields and
 * hands each one to parseField, which skips keys it does not recognise. serialize writes every
 * non-null field back under the same key.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {
  @Override
  public Avatar parse(JsonParser jsonParser) throws IOException {
    Avatar instance = new Avatar();
    // Advances a parser that has not started yet; one already on a value stays put.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // Non-object input, such as a JSON null, yields null after its value is skipped.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array left unread by parseField so the loop resumes at the next
      // field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Avatar instance, String fieldName, JsonParser jsonParser) throws IOException
      {
    if ("avatar".equals(fieldName)) {
      instance.avatar=jsonParser.getValueAsString(null);
      return;
    }
    if ("avatar_hd".equals(fieldName)) {
      instance.avatarHd=jsonParser.getValueAsString(null);
      return;
    }
    if ("gender".equals(fieldName)) {
      instance.gender=jsonParser.getValueAsString(null);
      return;
    }
    if ("id".equals(fieldName)) {
      // A JSON null leaves id null rather than 0; other values are read with getValueAsLong.
      instance.id=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("name".equals(fieldName)) {
      instance.name=jsonParser.getValueAsString(null);
      return;
    }
  }

  @Override
  public void serialize(Avatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws
      IOException {
    // Callers pass false to write the fields into an object they opened themselves.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatarHd != null) {
      jsonGenerator.writeStringField("avatar_hd", object.avatarHd);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
