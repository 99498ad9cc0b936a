/*
 * Converts between JSON objects and Application instances. Parsing walks an object's fields and
 * sends each name through parseField. parseField sets Application's own fields and passes every
 * other name to the GenericDomain mapper. Serialization writes Application's keys, then has that
 * same mapper add the inherited keys inside the same braces.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Application$$JsonObjectMapper extends JsonMapper<Application> {
  private static final JsonMapper<GenericDomain> parentObjectMapper = LoganSquare.mapperFor(GenericDomain.class);

  @Override
  public Application parse(JsonParser jsonParser) throws IOException {
    Application instance = new Application();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as for a nested object, is left in place.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array is skipped whole and yields null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the next token is the
      // next field name; scalars are unaffected.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Application instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("ageCategory".equals(fieldName)) {
      instance.ageCategory=jsonParser.getValueAsInt();
      return;
    }
    if ("code".equals(fieldName)) {
      instance.code=jsonParser.getValueAsString(null);
      return;
    }
    if ("icon".equals(fieldName)) {
      instance.icon=jsonParser.getValueAsString(null);
      return;
    }
    if ("is_global_block".equals(fieldName)) {
      instance.isGlobalBlock=jsonParser.getValueAsBoolean();
      return;
    }
    if ("is_manageable".equals(fieldName)) {
      instance.isManageable=jsonParser.getValueAsBoolean();
      return;
    }
    if ("is_system".equals(fieldName)) {
      instance.isSystem=jsonParser.getValueAsBoolean();
      return;
    }
    if ("mode".equals(fieldName)) {
      instance.mode=jsonParser.getValueAsInt();
      return;
    }
    if ("os".equals(fieldName)) {
      instance.os=jsonParser.getValueAsString(null);
      return;
    }
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(Application object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Primitive fields are always written, unset ones as 0 or false; reference fields are left out
    // when null.
    jsonGenerator.writeNumberField("ageCategory", object.ageCategory);
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.icon != null) {
      jsonGenerator.writeStringField("icon", object.icon);
    }
    jsonGenerator.writeBooleanField("is_global_block", object.isGlobalBlock);
    jsonGenerator.writeBooleanField("is_manageable", object.isManageable);
    jsonGenerator.writeBooleanField("is_system", object.isSystem);
    jsonGenerator.writeNumberField("mode", object.mode);
    if (object.os != null) {
      jsonGenerator.writeStringField("os", object.os);
    }
    // Passing false stops the parent from opening or closing its own object, so its keys continue
    // the object begun here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
