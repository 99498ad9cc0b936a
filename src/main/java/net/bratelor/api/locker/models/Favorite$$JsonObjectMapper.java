/*
 * Maps Favorite objects to and from JSON with Jackson tokens and hands the two date fields to the
 * Date type converter registered with LoganSquare. parse walks one object and passes each field to
 * parseField, which fills the matching member and ignores unknown keys. serialize writes the
 * fields back under the same key names. Both date paths go through getDateTypeConverter, so the
 * converter is fetched from LoganSquare on the first date read or write. The text form of dates in
 * the JSON is whatever that converter produces and accepts.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

@SuppressWarnings("unused")
public final class Favorite$$JsonObjectMapper extends JsonMapper<Favorite> {
  /**
   * Shared by every instance of this mapper; it stays null until getDateTypeConverter first runs.
   */
  private static TypeConverter<Date> dateTypeConverter;

  // Looked up lazily, on first use
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public Favorite parse(JsonParser jsonParser) throws IOException {
    Favorite instance = new Favorite();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested object or array under an unknown key so the next token read is the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Favorite instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("create_date".equals(fieldName)) {
      // The converter reads the current token itself, so what a JSON null or an unexpected date
      // string turns into depends on that converter.
      instance.createDate = getDateTypeConverter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("i".equals(fieldName)) {
      // The short key "i" fills index. Because index is a primitive int, a JSON null or a value
      // that cannot be read as an int gives 0.
      instance.index = jsonParser.getValueAsInt();
    } else if ("modification_date".equals(fieldName)) {
      instance.modificationDate = getDateTypeConverter().parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Favorite object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.createDate != null) {
      // Passing the key with true asks the converter to write the field name as well as the date
      // value.
      getDateTypeConverter().serialize(object.createDate, "create_date", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    // index has no null state, so it is written on every call, as 0 when it was never set.
    jsonGenerator.writeNumberField("i", object.index);
    if (object.modificationDate != null) {
      getDateTypeConverter().serialize(object.modificationDate, "modification_date", true, jsonGenerator);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
