/*
 * Converts LogRecord objects to and from JSON objects with the keys app_version, date, id, message
 * and module. parse advances to the opening brace, then loops over the fields, passing each value
 * token to parseField and skipping any nested structure left behind. serialize writes only the
 * fields that are not null. Dates go through a Date type converter from LoganSquare, which is
 * cached in a static field on first use; strings and the id are read and written directly on the
 * parser and generator.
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

public final class LogRecord$$JsonObjectMapper extends JsonMapper<LogRecord> {
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public LogRecord parse(JsonParser jsonParser) throws IOException {
    LogRecord instance = new LogRecord();
    // Advances a parser that has not been read yet onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and produces null.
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

  @Override
  public void parseField(LogRecord instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("app_version".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or a structure, and the text of any
      // other scalar, so a number 12 becomes "12".
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id as null rather than 0; any other token is read as a long, so 42 gives
      // 42L.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("message".equals(fieldName)) {
      instance.message = jsonParser.getValueAsString(null);
    } else if ("module".equals(fieldName)) {
      instance.module = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LogRecord object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output, not written as JSON null.
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("app_version", object.appVersion);
    }
    if (object.date != null) {
      getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
    }
    if (object.id != null) {
      // Reached only when id is set, so unboxing with longValue cannot meet null.
      jsonGenerator.writeNumberField("id", object.id.longValue());
    }
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (object.module != null) {
      jsonGenerator.writeStringField("module", object.module);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
