/*
 * Converts ProfileLogUrl records to and from JSON as a LoganSquare JsonMapper using Jackson's
 * streaming API. parse requires an object, then passes each key, with the parser on its value, to
 * parseField. parseField fills one of the seven fields or ignores the key. serialize writes the
 * fields in alphabetical key order and leaves out null ones, so every field can round-trip as
 * absent. The Date converter is fetched from LoganSquare once and kept in a static field.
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

public final class ProfileLogUrl$$JsonObjectMapper extends JsonMapper<ProfileLogUrl> {
  /**
   * Static, so one converter lookup serves all instances of this mapper.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  /**
   * Checks the field for null on each call and looks the converter up only while it is still
   * unset.
   */
  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileLogUrl parse(JsonParser jsonParser) throws IOException {
    ProfileLogUrl instance = new ProfileLogUrl();
    // Without this first advance, a newly created parser would fail the START_OBJECT check below
    // and the method would return null.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any input that is not an object, including a JSON null, is skipped and gives null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when an unknown key holds an object or array by skipping to the end
      // of that value.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileLogUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.logDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("domain".equals(fieldName)) {
      instance.domain = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // The VALUE_NULL check leaves recordId null for "id": null; getLongValue is called only on
      // other tokens.
      instance.recordId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      // A string is stored as it arrives; a JSON null gives null.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileLogUrl object, JsonGenerator generator, boolean writeStart) throws IOException {
    if (writeStart) {
      generator.writeStartObject();
    }
    if (object.action != null) {
      generator.writeStringField("action", object.action);
    }
    if (object.logDate != null) {
      // The converter writes the "date" key itself because its third argument is true.
      getjava_util_Date_type_converter().serialize(object.logDate, "date", true, generator);
    }
    if (object.domain != null) {
      generator.writeStringField("domain", object.domain);
    }
    if (object.recordId != null) {
      generator.writeNumberField("id", object.recordId);
    }
    if (object.reason != null) {
      generator.writeStringField("reason", object.reason);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (object.url != null) {
      generator.writeStringField("url", object.url);
    }
    if (writeStart) {
      generator.writeEndObject();
    }
  }
}
