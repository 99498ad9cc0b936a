/*
 * Maps GenericProfileCall to and from JSON with LoganSquare. parse reads one object field by field
 * through parseField, and serialize always writes count and writes the other fields only when they
 * are not null. Dates go through the Date converter registered with LoganSquare, which is fetched
 * on first use.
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

public final class GenericProfileCall$$JsonObjectMapper extends JsonMapper<GenericProfileCall> {
  /**
   * Filled on first use by getDateTypeConverter, not at class load; read it only through that
   * method.
   */
  private static TypeConverter<Date> dateTypeConverter;

  private static TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public GenericProfileCall parse(JsonParser jsonParser) throws IOException {
    GenericProfileCall instance = new GenericProfileCall();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(GenericProfileCall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // count is a primitive int, so JSON null or an unreadable value gives 0, and an absent field
      // leaves 0 too.
      instance.count = jsonParser.getValueAsInt();
    } else if ("date".equals(fieldName)) {
      // The accepted date format is whatever the registered Date converter reads.
      instance.date = getDateTypeConverter().parse(jsonParser);
    } else if ("direction".equals(fieldName)) {
      instance.direction = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // An explicit JSON null gives null rather than 0; profile below is read the same way.
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("msisdn".equals(fieldName)) {
      instance.msisdn = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(GenericProfileCall object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Written even when never parsed, so a call without count in its JSON serializes with count 0.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.date != null) {
      // true has the converter write the "date" field name before the value.
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    if (object.direction != null) {
      jsonGenerator.writeStringField("direction", object.direction);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.msisdn != null) {
      jsonGenerator.writeStringField("msisdn", object.msisdn);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
