/*
 * Converts ProfileCaptureEvent objects to and from JSON under snake_case keys such as session_uuid
 * and is_saved. parse advances to the opening brace, feeds each key to parseField and skips any
 * nested value left unread. Dates go through a Date type converter that is looked up on first use
 * and cached in a static field. serialize omits null object fields but always writes the primitive
 * is_saved and type.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class ProfileCaptureEvent$$JsonObjectMapper extends JsonMapper<ProfileCaptureEvent> {
  /**
   * Stays null until getjava_util_Date_type_converter first runs; read it through that getter
   * rather than directly.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileCaptureEvent parse(JsonParser jsonParser) throws IOException {
    ProfileCaptureEvent instance = new ProfileCaptureEvent();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Non-object input gives null, not an empty event.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value under a key parseField does not know; scalar values need no
      // skipping.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileCaptureEvent instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      instance.application = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("date".equals(fieldName)) {
      // Parsing the date, including its format, is left to the converter registered for Date.
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("is_saved".equals(fieldName)) {
      // A JSON null or a missing key leaves isSaved false.
      instance.isSaved = jsonParser.getValueAsBoolean();
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("screenshot".equals(fieldName)) {
      instance.screenshot = jsonParser.getValueAsString(null);
    } else if ("session_uuid".equals(fieldName)) {
      instance.sessionUuid = jsonParser.getValueAsString(null);
    } else if ("thumbnail".equals(fieldName)) {
      instance.thumbnail = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A non-numeric type becomes 0, the same as a missing key.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ProfileCaptureEvent object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    if (object.application != null) {
      jsonGenerator.writeNumberField("application", object.application);
    }

    if (object.date != null) {
      getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
    }

    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    // Written even when false, so every output carries is_saved.
    jsonGenerator.writeBooleanField("is_saved", object.isSaved);
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }

    if (object.screenshot != null) {
      jsonGenerator.writeStringField("screenshot", object.screenshot);
    }

    if (object.sessionUuid != null) {
      jsonGenerator.writeStringField("session_uuid", object.sessionUuid);
    }

    if (object.thumbnail != null) {
      jsonGenerator.writeStringField("thumbnail", object.thumbnail);
    }

    // type is written even when 0.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
