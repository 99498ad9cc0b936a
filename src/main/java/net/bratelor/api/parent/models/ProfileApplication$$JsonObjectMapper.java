/*
 * Converts ProfileApplication objects to and from JSON with Jackson's streaming API. parse walks
 * the object's keys and passes each value to parseField. An embedded application_object goes
 * through the Application mapper, and date goes through LoganSquare's Date converter, which is
 * cached on first use. No post-parse hook runs, so absent fields keep their Java defaults, and
 * serialize leaves out null reference fields.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.Date;

public final class ProfileApplication$$JsonObjectMapper extends JsonMapper<ProfileApplication> {
  private static TypeConverter<Date> dateTypeConverter;
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);

  /**
   * Looks up LoganSquare's Date converter on the first call and returns the cached one after that.
   */
  private static TypeConverter<Date> getDateTypeConverter() {
    TypeConverter<Date> typeConverter = ProfileApplication$$JsonObjectMapper.dateTypeConverter;
    if (typeConverter != null) {
      return typeConverter;
    }
    TypeConverter<Date> typeConverterFor = LoganSquare.typeConverterFor(Date.class);
    ProfileApplication$$JsonObjectMapper.dateTypeConverter = typeConverterFor;
    return typeConverterFor;
  }

  /**
   * Returns null, after skipping the value, when it is not an object. The skipChildren call after
   * each field steps over an object or array value that parseField did not read, so unknown keys
   * are passed over cleanly.
   */
  @Override
  public ProfileApplication parse(JsonParser jsonParser) throws java.io.IOException {
    ProfileApplication instance = new ProfileApplication();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Unknown keys are ignored. duration is a primitive int, so a JSON null or an unreadable value
   * becomes Jackson's default 0 rather than null.
   */
  @Override
  public void parseField(ProfileApplication instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
      return;
    }
    if ("application".equals(fieldName)) {
      instance.application = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("application_object".equals(fieldName)) {
      // Null when the value is not an object; otherwise the Application mapper reads the nested
      // object through its closing brace.
      instance.applicationObject = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
      return;
    }
    if ("date".equals(fieldName)) {
      instance.date = getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("duration".equals(fieldName)) {
      instance.duration = jsonParser.getValueAsInt();
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(ProfileApplication object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str = object.action;
    if (str != null) {
      jsonGenerator.writeStringField("action", str);
    }
    Long l = object.application;
    if (l != null) {
      jsonGenerator.writeNumberField("application", l);
    }
    if (object.applicationObject != null) {
      jsonGenerator.writeFieldName("application_object");
      APPLICATION__JSONOBJECTMAPPER.serialize(object.applicationObject, jsonGenerator, true);
    }
    if (object.date != null) {
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    // Always written, since the int cannot be null; an unset duration appears as 0.
    jsonGenerator.writeNumberField("duration", object.duration);
    Long l2 = object.id;
    if (l2 != null) {
      jsonGenerator.writeNumberField("id", l2);
    }
    Long l3 = object.profile;
    if (l3 != null) {
      jsonGenerator.writeNumberField("profile", l3);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
