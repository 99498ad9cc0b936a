/*
 * Converts ProfileSchedule objects to and from JSON through LoganSquare's JsonMapper contract, on
 * top of Jackson's streaming parser and generator. parse walks one JSON object key by key and
 * hands each value to parseField. parseField matches the key to a field and reads the value into
 * it, ignoring keys it does not know. serialize writes the fields back under the same keys and
 * leaves out null references. The begin_time and end_time values in both directions go through one
 * java.sql.Time converter, held in a static field that is filled on first use.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public final class ProfileSchedule$$JsonObjectMapper extends JsonMapper<ProfileSchedule> {
  /**
   * Cached converter shared by every instance of this mapper; it stays null until the first
   * begin_time or end_time is read or written.
   */
  private static TypeConverter<Time> java_sql_Time_type_converter;

  /**
   * Looks up LoganSquare's converter for Time on the first call and returns the cached one
   * afterwards, so a Time converter has to be registered with LoganSquare before any schedule
   * carrying a time is parsed or serialized.
   */
  private static final TypeConverter<Time> getjava_sql_Time_type_converter() {
    if (java_sql_Time_type_converter == null) {
      java_sql_Time_type_converter = LoganSquare.typeConverterFor(Time.class);
    }
    return java_sql_Time_type_converter;
  }

  @Override
  public ProfileSchedule parse(JsonParser jsonParser) throws IOException {
    ProfileSchedule instance = new ProfileSchedule();
    // A fresh parser has no current token yet; advancing once lets parse be called either before
    // reading starts or with the parser already on the opening brace.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object (an array, a scalar or JSON null) is skipped as a whole
    // subtree and yields null instead of an empty schedule.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, moves to its value and lets parseField read it. The
    // trailing skipChildren jumps over any object or array value that parseField left unread, such
    // as one under an unknown key, so the next nextToken lands on the following field name. After
    // an array that parseField consumed, the parser already sits on END_ARRAY and skipChildren
    // does nothing.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSchedule instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Key matching is exact and case-sensitive; an unmatched key leaves the instance untouched.
    if ("applications".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null rather than empty; [] gives
      // an empty list.
      if ((jsonParser.currentToken()) == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          // JSON null elements are kept as null entries, and other values go through
          // getValueAsLong, so [7, null, "7"] becomes [7, null, 7] and a value that can't be
          // converted becomes 0.
          Long value1 = ((jsonParser.currentToken()) == JsonToken.VALUE_NULL) ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection1.add(value1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("begin_time".equals(fieldName)) {
      instance.beginTime = getjava_sql_Time_type_converter().parse(jsonParser);
    } else if ("application_categories".equals(fieldName)) {
      if ((jsonParser.currentToken()) == JsonToken.START_ARRAY) {
        ArrayList<Long> collection2 = new ArrayList<Long>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          Long value2 = ((jsonParser.currentToken()) == JsonToken.VALUE_NULL) ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection2.add(value2);
        }
        instance.applicationCategories = collection2;
      } else {
        instance.applicationCategories = null;
      }
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = getjava_sql_Time_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null, where getValueAsLong alone would have given 0.
      instance.id = (jsonParser.currentToken()) != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("is_block_all".equals(fieldName)) {
      // getValueAsBoolean gives false for JSON null and for values it can't read as a boolean; an
      // absent key leaves the flag at its default false.
      instance.isBlockAll = jsonParser.getValueAsBoolean();
    } else if ("is_call_disabled".equals(fieldName)) {
      instance.isCallDisabled = jsonParser.getValueAsBoolean();
    } else if ("is_enabled".equals(fieldName)) {
      instance.isEnabled = jsonParser.getValueAsBoolean();
    } else if ("day_fri".equals(fieldName)) {
      instance.isFriday = jsonParser.getValueAsBoolean();
    } else if ("day_mon".equals(fieldName)) {
      instance.isMonday = jsonParser.getValueAsBoolean();
    } else if ("day_sat".equals(fieldName)) {
      instance.isSaturday = jsonParser.getValueAsBoolean();
    } else if ("day_sun".equals(fieldName)) {
      instance.isSunday = jsonParser.getValueAsBoolean();
    } else if ("day_thu".equals(fieldName)) {
      instance.isThursday = jsonParser.getValueAsBoolean();
    } else if ("day_tue".equals(fieldName)) {
      instance.isTuesday = jsonParser.getValueAsBoolean();
    } else if ("day_wed".equals(fieldName)) {
      instance.isWednesday = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      // JSON null and an object or array value give null; a number or boolean comes back as its
      // text.
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileSchedule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Long> lista1 = object.applications;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so a list [1, null, 2] is written as [1,2] and reads back with
      // two elements.
      for (Long element1 : lista1) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.beginTime != null) {
      // The true argument makes the converter write the begin_time key itself before the value.
      getjava_sql_Time_type_converter().serialize(object.beginTime, "begin_time", true, jsonGenerator);
    }
    List<Long> lista2 = object.applicationCategories;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("application_categories");
      jsonGenerator.writeStartArray();
      for (Long element2 : lista2) {
        if (element2 != null) {
          jsonGenerator.writeNumber(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.endTime != null) {
      getjava_sql_Time_type_converter().serialize(object.endTime, "end_time", true, jsonGenerator);
    }
    // Null references are omitted entirely, while the boolean flags below are always written,
    // false included.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    jsonGenerator.writeBooleanField("is_block_all", object.isBlockAll);
    jsonGenerator.writeBooleanField("is_call_disabled", object.isCallDisabled);
    jsonGenerator.writeBooleanField("is_enabled", object.isEnabled);
    jsonGenerator.writeBooleanField("day_fri", object.isFriday);
    jsonGenerator.writeBooleanField("day_mon", object.isMonday);
    jsonGenerator.writeBooleanField("day_sat", object.isSaturday);
    jsonGenerator.writeBooleanField("day_sun", object.isSunday);
    jsonGenerator.writeBooleanField("day_thu", object.isThursday);
    jsonGenerator.writeBooleanField("day_tue", object.isTuesday);
    jsonGenerator.writeBooleanField("day_wed", object.isWednesday);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
