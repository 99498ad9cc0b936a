/*
 * Converts between JSON objects and ApplicationOverride instances. parse positions the parser on
 * an object. For each field it reads the name, advances to the value and lets parseField set the
 * matching field; names it does not know are ignored. serialize writes the fields back under the
 * same keys. The three dates go through a shared Date converter that is looked up on first use.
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

public final class ApplicationOverride$$JsonObjectMapper extends JsonMapper<ApplicationOverride> {
  /**
   * Cached converter; stays null until getDateTypeConverter first runs.
   */
  private static TypeConverter<Date> dateTypeConverter;

  private static final TypeConverter<Date> getDateTypeConverter() {
    // Looks the converter up on first need and reuses it on later calls.
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public ApplicationOverride parse(JsonParser jsonParser) throws IOException {
    ApplicationOverride instance = new ApplicationOverride();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as a JSON null, is skipped and yields null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any nested value parseField did not consume, so an unknown field holding an
      // object or array is skipped entirely.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationOverride instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {
      // A JSON null leaves account null. Any other value goes through getValueAsLong, so 42 or
      // "42" become 42 and a value that cannot be converted becomes 0.
      instance.account=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("action".equals(fieldName)) {
      instance.action=jsonParser.getValueAsString(null);
      return;
    }
    if ("application".equals(fieldName)) {
      instance.application=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("begin_date".equals(fieldName)) {
      instance.beginDate=getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("creation_date".equals(fieldName)) {
      instance.creationDate=getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("duration".equals(fieldName)) {
      // duration is a primitive int, so a missing key leaves 0 and a JSON null also reads as 0.
      instance.duration=jsonParser.getValueAsInt();
      return;
    }
    if ("end_date".equals(fieldName)) {
      instance.endDate=getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("profile".equals(fieldName)) {
      instance.profile=jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
  }

  @Override
  public void serialize(ApplicationOverride object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.account != null) {
      jsonGenerator.writeNumberField("account", object.account);
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.application != null) {
      jsonGenerator.writeNumberField("application", object.application);
    }
    if (object.beginDate != null) {
      // Passing true makes the converter write the begin_date key itself before the value.
      getDateTypeConverter().serialize(object.beginDate, "begin_date", true, jsonGenerator);
    }
    if (object.creationDate != null) {
      getDateTypeConverter().serialize(object.creationDate, "creation_date", true, jsonGenerator);
    }
    // Always written, even when 0, because duration has no null state.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.endDate != null) {
      getDateTypeConverter().serialize(object.endDate, "end_date", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
