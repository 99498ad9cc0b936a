/*
 * Reads and writes Avatar objects as JSON using Jackson's streaming parser and generator, under
 * the LoganSquare JsonMapper contract. parse walks one object's tokens and passes each name/value
 * pair to parseField, which fills the matching public field and ignores unknown keys. serialize
 * writes the same five keys back and leaves out any whose field is null. The key strings here
 * match the @JsonField names on Avatar, which lets a round trip keep every value.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("unused")
public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {

  @Override
  public Avatar parse(JsonParser jsonParser) throws IOException {
    Avatar instance = new Avatar();
    // A fresh parser has no current token yet, so one is read here; a parser already sitting on
    // the object's start is used as it is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or an exhausted stream, is skipped past and
    // yields null instead of an Avatar.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField, this moves past a nested object or array left unread under an unknown
      // key, so the next nextToken lands on the following field name; on a scalar value it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Avatar instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_hd".equals(fieldName)) {
      instance.avatarHd = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null gives a null id; any other token goes through getValueAsLong, so "42" gives 42
      // and a value it cannot convert gives 0.
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Avatar object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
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
