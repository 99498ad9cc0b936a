/*
 * Reads and writes ApplicationOverride as JSON. parse steps through one object and returns null
 * for input that is not an object, and parseField sets each known field. The three dates go
 * through the Date converter registered with LoganSquare, which is fetched once on first use and
 * shared by both directions. serialize writes only non-null fields, optionally without the
 * enclosing braces.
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

public final class ApplicationOverride$$JsonObjectMapper extends JsonMapper<ApplicationOverride> {
  /**
   * Filled lazily by getDateTypeConverter and kept for every later call.
   */
  private static TypeConverter<Date> dateTypeConverter;

  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public ApplicationOverride parse(JsonParser jsonParser) throws IOException {
    ApplicationOverride instance = new ApplicationOverride();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Unknown fields are dropped, because parseField ignores them and skipChildren passes over any
    // nested value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationOverride instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    }
    else if ("application".equals(fieldName)) {
      instance.application = jsonParser.getValueAsString(null);
    }
    else if ("begin_date".equals(fieldName)) {
      // begin_date, creation_date and end_date are all decoded by the same cached converter.
      instance.beginDate = getDateTypeConverter().parse(jsonParser);
    }
    else if ("creation_date".equals(fieldName)) {
      instance.creationDate = getDateTypeConverter().parse(jsonParser);
    }
    else if ("end_date".equals(fieldName)) {
      instance.endDate = getDateTypeConverter().parse(jsonParser);
    }
    else if ("id".equals(fieldName)) {
      // A JSON null leaves id null, and other values go through getValueAsLong.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  /**
   * With writeStartAndEnd false the caller supplies the braces, and each null field is left out
   * instead of written as JSON null.
   */
  @Override
  public void serialize(ApplicationOverride object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.application != null) {
      jsonGenerator.writeStringField("application", object.application);
    }
    if (object.beginDate != null) {
      // The converter writes the field name as well as the date, because true is passed.
      getDateTypeConverter().serialize(object.beginDate, "begin_date", true, jsonGenerator);
    }
    if (object.creationDate != null) {
      getDateTypeConverter().serialize(object.creationDate, "creation_date", true, jsonGenerator);
    }
    if (object.endDate != null) {
      getDateTypeConverter().serialize(object.endDate, "end_date", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
