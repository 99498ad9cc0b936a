/*
 * Converts ProfileLogApplication records to and from JSON as a LoganSquare JsonMapper built on
 * Jackson's streaming parser and generator. parse walks the object token by token and hands each
 * key and its value to parseField, which fills the matching field and ignores unknown keys.
 * serialize writes the fields back under the same keys, skipping null ones. Dates go through one
 * Date converter that is fetched from LoganSquare on first use and then kept in a static field
 * shared by every instance of this mapper.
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

public final class ProfileLogApplication$$JsonObjectMapper extends JsonMapper<ProfileLogApplication> {
  /**
   * Null until the getter below first runs; after that it holds the converter that both parsing
   * and serializing of "date" reuse.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  /**
   * Asks LoganSquare for the Date converter only on the first call and returns the stored one
   * afterwards.
   */
  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileLogApplication parse(JsonParser jsonParser) throws IOException {
    ProfileLogApplication instance = new ProfileLogApplication();
    // A parser that has just been created has no current token, so it is advanced once to reach
    // the opening brace. A parser that a caller has already moved onto START_OBJECT is used as it
    // is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other value, such as a JSON null or an array, is stepped over and gives null rather than
    // a partly filled instance.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token. Reading the name first and then advancing leaves the
    // parser on that field's value for parseField.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key whose value is an object or array, this skips the whole nested value so
      // the loop resumes at the next field name. On scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileLogApplication instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      // A JSON null gives null here because of the null default.
      instance.action = jsonParser.getValueAsString(null);
    } else if ("application".equals(fieldName)) {
      instance.applicationName = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.logDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("duration".equals(fieldName)) {
      // duration is a primitive int, so there is no VALUE_NULL branch like the one used for id.
      instance.duration = jsonParser.getIntValue();
    } else if ("id".equals(fieldName)) {
      // The explicit check keeps recordId null for "id": null, because getLongValue reads only
      // numeric tokens.
      instance.recordId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("session_uuid".equals(fieldName)) {
      instance.sessionUuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileLogApplication object, JsonGenerator generator, boolean writeStart) throws IOException {
    if (writeStart) {
      generator.writeStartObject();
    }
    // Null fields are left out entirely, so parsing the output leaves them null again.
    if (object.action != null) {
      generator.writeStringField("action", object.action);
    }
    if (object.applicationName != null) {
      generator.writeStringField("application", object.applicationName);
    }
    if (object.logDate != null) {
      // The true argument makes the converter write the "date" key itself before the value.
      getjava_util_Date_type_converter().serialize(object.logDate, "date", true, generator);
    }
    // Always written because it is a primitive; an unset duration comes out as 0.
    generator.writeNumberField("duration", object.duration);
    if (object.recordId != null) {
      generator.writeNumberField("id", object.recordId);
    }
    if (object.sessionUuid != null) {
      generator.writeStringField("session_uuid", object.sessionUuid);
    }
    if (writeStart) {
      generator.writeEndObject();
    }
  }
}
