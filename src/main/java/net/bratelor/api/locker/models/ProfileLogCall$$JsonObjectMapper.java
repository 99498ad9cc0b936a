/*
 * Converts ProfileLogCall records to and from JSON as a LoganSquare JsonMapper over Jackson's
 * streaming API. parse loops over the object's keys and passes each key, with the parser sitting
 * on its value, to parseField. parseField maps the keys to fields, for example "msisdn" to
 * phoneNumber and "name" to contactName, and ignores any other key. serialize writes the same keys
 * back and leaves out null fields. The Date converter is looked up lazily and cached in a static
 * field.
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

public final class ProfileLogCall$$JsonObjectMapper extends JsonMapper<ProfileLogCall> {
  /**
   * Shared by parseField and serialize for the "date" key; it stays null until the first lookup.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileLogCall parse(JsonParser jsonParser) throws IOException {
    ProfileLogCall instance = new ProfileLogCall();
    // This first step is needed for a fresh parser. Without it currentToken would still be null
    // and the START_OBJECT check would reject valid input.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, and the parser is moved past it.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested content of values that were not consumed, so that unknown keys holding
      // objects or arrays don't throw off the loop.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileLogCall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.logDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("direction".equals(fieldName)) {
      instance.direction = jsonParser.getValueAsString(null);
    } else if ("duration".equals(fieldName)) {
      // duration is a primitive long with no null branch, unlike recordId.
      instance.duration = jsonParser.getLongValue();
    } else if ("id".equals(fieldName)) {
      // "id": null keeps recordId null. A number is read as a long and boxed.
      instance.recordId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("msisdn".equals(fieldName)) {
      instance.phoneNumber = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.contactName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileLogCall object, JsonGenerator generator, boolean writeStart) throws IOException {
    if (writeStart) {
      generator.writeStartObject();
    }
    if (object.logDate != null) {
      // The converter writes both the "date" key and the value; how the date is formatted is up to
      // the converter.
      getjava_util_Date_type_converter().serialize(object.logDate, "date", true, generator);
    }
    if (object.direction != null) {
      generator.writeStringField("direction", object.direction);
    }
    // Written even when never set, as 0, because the field is a primitive.
    generator.writeNumberField("duration", object.duration);
    if (object.recordId != null) {
      generator.writeNumberField("id", object.recordId);
    }
    if (object.phoneNumber != null) {
      generator.writeStringField("msisdn", object.phoneNumber);
    }
    if (object.contactName != null) {
      generator.writeStringField("name", object.contactName);
    }
    if (writeStart) {
      generator.writeEndObject();
    }
  }
}
