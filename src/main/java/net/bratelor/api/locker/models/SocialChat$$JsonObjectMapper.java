/*
 * Converts SocialChat objects to and from JSON as a LoganSquare JsonMapper. parse walks one JSON
 * object and hands each field to parseField, which fills the matching SocialChat field and ignores
 * unknown names. serialize writes the non-null fields back under the same names. Dates go through
 * LoganSquare's registered Date converter, which is fetched once and cached in a static field.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class SocialChat$$JsonObjectMapper extends JsonMapper<SocialChat> {
  private static TypeConverter<Date> dateTypeConverter;

  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public SocialChat parse(JsonParser jsonParser) throws IOException {
    SocialChat instance = new SocialChat();
    // A parser that has not been advanced has no current token yet, so it is moved to the first
    // one; any token other than an object start then makes parse return null.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and calls parseField. skipChildren then
    // passes over any object or array value the handler did not consume, so the next nextToken
    // lands on a field name or the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialChat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("conversation".equals(fieldName)) {
      instance.conversation = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = getDateTypeConverter().parse(jsonParser);
    } else if ("direction".equals(fieldName)) {
      instance.direction = jsonParser.getValueAsString(null);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null gives a null chatId rather than 0.
      instance.chatId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("partner".equals(fieldName)) {
      instance.partner = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialChat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so they can go into an object the
    // caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.conversation != null) {
      jsonGenerator.writeStringField("conversation", object.conversation);
    }

    if (object.date != null) {
      // The true flag makes the converter write the "date" field name before the value.
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }

    if (object.direction != null) {
      jsonGenerator.writeStringField("direction", object.direction);
    }

    if (object.domain != null) {
      jsonGenerator.writeStringField("domain", object.domain);
    }

    if (object.chatId != null) {
      jsonGenerator.writeNumberField("id", object.chatId);
    }

    if (object.partner != null) {
      jsonGenerator.writeStringField("partner", object.partner);
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
