/*
 * Reads and writes ProfileSchedule objects as JSON through Jackson's streaming parser and
 * generator, in the LoganSquare mapper style. parse walks the fields of one object and hands each
 * name and value to parseField, which fills the four schedule fields and passes any other key to
 * the GenericRule mapper. serialize writes the schedule keys and then has the GenericRule mapper
 * add its keys to the same object. The Time converter is looked up on first use and kept in a
 * static field that every call shares.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.sql.Time;

public final class ProfileSchedule$$JsonObjectMapper extends JsonMapper<ProfileSchedule> {
  /**
   * Mapper for the inherited GenericRule fields, looked up once when the class loads and used by
   * both parseField and serialize.
   */
  private static final JsonMapper<GenericRule> parentObjectMapper = LoganSquare.mapperFor(GenericRule.class);

  private static TypeConverter<Time> timeTypeConverter;

  /**
   * Fetches the converter from LoganSquare the first time it is needed and returns the cached one
   * afterwards.
   */
  private static final TypeConverter<Time> getTimeTypeConverter() {
    if (timeTypeConverter == null) {
      timeTypeConverter = LoganSquare.typeConverterFor(Time.class);
    }
    return timeTypeConverter;
  }

  @Override
  public ProfileSchedule parse(JsonParser jsonParser) throws IOException {
    ProfileSchedule instance = new ProfileSchedule();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object gives null, not an empty schedule; skipChildren passes over an
    // array's contents and does nothing for a scalar.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If the handler left a nested object or array unread, this skips to its end so the next
      // loop step lands on the next field name; for scalars it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSchedule instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("begin_time".equals(fieldName)) {
      instance.beginTime = getTimeTypeConverter().parse(jsonParser);
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = getTimeTypeConverter().parse(jsonParser);
    } else if ("is_block_all".equals(fieldName)) {
      // getValueAsBoolean gives true for a JSON true or a non-zero integer and false for most
      // other tokens, so "is_block_all": 1 sets the flag.
      instance.isBlockAll = jsonParser.getValueAsBoolean();
    } else if ("is_call_disabled".equals(fieldName)) {
      instance.isCallDisabled = jsonParser.getValueAsBoolean();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSchedule jsonRule, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The getter puts UrlUtils.startOfDay in place of a null field, so a schedule with no begin
    // time is written with that fallback, not left out.
    if (jsonRule.getBeginTime() != null) {
      getTimeTypeConverter().serialize(jsonRule.getBeginTime(), "begin_time", true, jsonGenerator);
    }
    if (jsonRule.getEndTime() != null) {
      getTimeTypeConverter().serialize(jsonRule.getEndTime(), "end_time", true, jsonGenerator);
    }
    // Primitive flags are always written, as false when never set.
    jsonGenerator.writeBooleanField("is_block_all", jsonRule.isBlockAll);
    jsonGenerator.writeBooleanField("is_call_disabled", jsonRule.isCallDisabled);

    // Passing false keeps the parent fields inside this object instead of opening a nested one.
    parentObjectMapper.serialize(jsonRule, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
