/*
 * Converts Tariff objects to and from JSON as a LoganSquare JsonMapper. parse steps through one
 * JSON object and passes each field to parseField, which sets the matching Tariff field and
 * ignores unknown names. serialize writes the fields back under the same names, including the
 * camel-case "profileCount".
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tariff$$JsonObjectMapper extends JsonMapper<Tariff> {
  @Override
  public Tariff parse(JsonParser jsonParser) throws IOException {
    Tariff instance = new Tariff();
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

  @Override
  public void parseField(Tariff instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null gives a null tariffId rather than 0.
      instance.tariffId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("profileCount".equals(fieldName)) {
      // profileCount is a primitive int, so getValueAsInt turns a JSON null or a non-numeric value
      // into 0, while a numeric string such as "3" becomes 3.
      instance.profileCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      // The same holds for price: a null or non-numeric value becomes 0.0.
      instance.price = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(Tariff object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }

    if (object.tariffId != null) {
      jsonGenerator.writeNumberField("id", object.tariffId);
    }

    // Primitive fields have no null state, so profileCount and price are always written, as 0 and
    // 0.0 if they were never set.
    jsonGenerator.writeNumberField("profileCount", object.profileCount);

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }

    jsonGenerator.writeNumberField("price", object.price);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
