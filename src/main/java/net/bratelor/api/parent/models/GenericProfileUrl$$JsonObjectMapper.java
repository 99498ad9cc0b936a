/*
 * Converts GenericProfileUrl to and from JSON for LoganSquare. parse hands each field of the
 * object to parseField, which fills the matching member. serialize writes the members back and
 * leaves out every null one, but count is always written. domain is read only as a numeric id,
 * while domain_object is a whole object that goes to the Domain mapper in both directions.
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

public final class GenericProfileUrl$$JsonObjectMapper extends JsonMapper<GenericProfileUrl> {
  /**
   * Looked up once when the class loads, and used for domain_object in both parse and serialize.
   */
  private static final JsonMapper<Domain> DOMAIN_MAPPER = LoganSquare.mapperFor(Domain.class);
  private static TypeConverter<Date> dateTypeConverter;

  private static TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public GenericProfileUrl parse(JsonParser jsonParser) throws IOException {
    GenericProfileUrl instance = new GenericProfileUrl();
    // A parser that has not been advanced is stepped onto its first token; a value that is not an
    // object then yields null.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // The trailing skipChildren passes over nested content that parseField left unread, for
    // example an unknown field holding an array.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericProfileUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // count is a primitive int, so getValueAsInt gives 0 for a JSON null or an unconvertible
      // value.
      instance.count = jsonParser.getValueAsInt();
    } else if ("date".equals(fieldName)) {
      instance.date = getDateTypeConverter().parse(jsonParser);
    } else if ("domain".equals(fieldName)) {
      // Only the id is read here; a JSON null keeps it null, and the string "7" becomes 7.
      instance.domain = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("domain_object".equals(fieldName)) {
      instance.domainObject = DOMAIN_MAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    }
  }

  @Override
  public void serialize(GenericProfileUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    // Written even when never set, so a fresh instance sends count 0.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.date != null) {
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    if (object.domain != null) {
      jsonGenerator.writeNumberField("domain", object.domain);
    }
    if (object.domainObject != null) {
      // The field name is written first, then the mapper opens and closes the nested object
      // itself, giving "domain_object": {...}.
      jsonGenerator.writeFieldName("domain_object");
      DOMAIN_MAPPER.serialize(object.domainObject, jsonGenerator, true);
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
