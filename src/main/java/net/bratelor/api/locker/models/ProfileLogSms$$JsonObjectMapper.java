/*
 * Converts ProfileLogSms records to and from JSON as a LoganSquare JsonMapper on Jackson's
 * streaming parser and generator. parse checks that the input is an object, then hands each key
 * and value to parseField, which sets the matching field and ignores other keys. serialize writes
 * each field that is not null under its key. Unlike the call mapper there is no primitive field,
 * so an object with nothing set produces just the braces. Dates use a LoganSquare Date converter
 * cached in a static field.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.Date;

public final class ProfileLogSms$$JsonObjectMapper extends JsonMapper<ProfileLogSms> {
  /**
   * Cached the first time its getter runs and reused for all later "date" reads and writes.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileLogSms parse(JsonParser jsonParser) throws IOException {
    ProfileLogSms instance = new ProfileLogSms();
    // This step moves a parser with no current token onto the opening brace; a parser already
    // placed there by the caller is left alone.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned, so callers must handle a null record.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over the contents of an object or array value after parseField so the next nextToken
      // lands on a field name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileLogSms instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.logDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("direction".equals(fieldName)) {
      instance.direction = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // For "id": null, recordId stays null instead of the parser being asked for a long.
      instance.recordId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("msisdn".equals(fieldName)) {
      instance.phoneNumber = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.contactName = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      // The message body is stored as it arrives; a JSON null gives null.
      instance.messageText = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileLogSms object, JsonGenerator generator, boolean writeStart) throws IOException {
    if (writeStart) {
      generator.writeStartObject();
    }
    if (object.logDate != null) {
      // The true flag tells the converter to write the "date" field name before the value.
      getjava_util_Date_type_converter().serialize(object.logDate, "date", true, generator);
    }
    if (object.direction != null) {
      generator.writeStringField("direction", object.direction);
    }
    if (object.recordId != null) {
      generator.writeNumberField("id", object.recordId);
    }
    if (object.phoneNumber != null) {
      generator.writeStringField("msisdn", object.phoneNumber);
    }
    if (object.contactName != null) {
      generator.writeStringField("name", object.contactName);
    }
    if (object.messageText != null) {
      generator.writeStringField("text", object.messageText);
    }
    if (writeStart) {
      generator.writeEndObject();
    }
  }
}
