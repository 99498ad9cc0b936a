/*
 * Converts Interval objects to and from JSON with the Jackson streaming parser and generator,
 * using the keys "begin" and "end". parse moves to the opening brace, then hands each field's
 * value token to parseField, which fills the matching Date. serialize writes only the dates that
 * are set. Both directions share one Date type converter from LoganSquare, which is looked up on
 * first use and kept in a static field.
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

public final class Interval$$JsonObjectMapper extends JsonMapper<Interval> {
  /**
   * Stays null until the getter below first runs, so the converter lookup happens on first use
   * rather than when the class loads.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    // The lookup runs only while the cache is empty; later calls return the stored converter.
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Interval parse(JsonParser jsonParser) throws IOException {
    Interval instance = new Interval();
    // A parser that has not been read yet has no current token, so it is advanced once to reach
    // the first token of the value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as a JSON null or an array, is skipped whole and
    // yields null instead of an Interval.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a field name, moves onto its value and lets parseField read it.
    // skipChildren then steps past any object or array value left unread, such as a nested value
    // under an unknown key, so the next nextToken lands on a name or END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Interval instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys other than these two fall through and leave the instance unchanged.
    if ("begin".equals(fieldName)) {
      instance.begin = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("end".equals(fieldName)) {
      instance.end = getjava_util_Date_type_converter().parse(jsonParser);
    }
  }

  @Override
  public void serialize(Interval object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller that has already opened the enclosing object write just these
    // fields into it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null date is left out rather than written as JSON null, so parsing the output leaves it
    // null again.
    if (object.begin != null) {
      getjava_util_Date_type_converter().serialize(object.begin, "begin", true, jsonGenerator);
    }
    if (object.end != null) {
      getjava_util_Date_type_converter().serialize(object.end, "end", true, jsonGenerator);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
