/*
 * Converts Tariff objects to and from JSON with the Jackson streaming API, under LoganSquare's
 * JsonMapper contract. parse moves the parser onto an opening brace and then reads name and value
 * pairs, handing each value to parseField. parseField matches the key against a fixed set of names
 * and writes the matching Tariff field; unknown keys fall through untouched. serialize writes the
 * fields back under the same keys, leaving out null references, while primitive fields are always
 * written.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Tariff$$JsonObjectMapper extends JsonMapper<Tariff> {

  @Override
  public Tariff parse(JsonParser jsonParser) throws IOException {
    Tariff instance = new Tariff();
    // A fresh parser has no current token yet, so it is advanced once. A parser handed over
    // mid-stream already sits on the value and is left where it is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped as a whole and
    // yields null rather than an empty Tariff.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each iteration starts on a FIELD_NAME token. The name is read first, then the parser steps
    // onto the value before dispatch.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField did not consume an object or array value, for example under an unknown key,
      // skipChildren jumps past it so the next nextToken lands on the following field name. On
      // scalar values it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Tariff instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id is a boxed Long so that a JSON null stays null; getValueAsLong alone would turn it into
      // 0.
      instance.id = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
    } else if ("application".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null and for values it cannot read as a boolean.
      instance.application = jsonParser.getValueAsBoolean();
    } else if ("screencap".equals(fieldName)) {
      instance.screencap = jsonParser.getValueAsBoolean();
    } else if ("communication".equals(fieldName)) {
      instance.communication = jsonParser.getValueAsBoolean();
    } else if ("gallery".equals(fieldName)) {
      instance.gallery = jsonParser.getValueAsBoolean();
    } else if ("geo".equals(fieldName)) {
      instance.geo = jsonParser.getValueAsBoolean();
    } else if ("internet".equals(fieldName)) {
      instance.internet = jsonParser.getValueAsBoolean();
    } else if ("social".equals(fieldName)) {
      instance.social = jsonParser.getValueAsBoolean();
    } else if ("geotrack".equals(fieldName)) {
      instance.geotrack = jsonParser.getValueAsBoolean();
    } else if ("profileCount".equals(fieldName)) {
      instance.profileCount = jsonParser.getValueAsInt();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("price_val".equals(fieldName)) {
      // The JSON key price_val fills the priceValue field, the one place where key and field name
      // differ.
      instance.priceValue = jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      // The int read is narrowed to byte, so only -128 to 127 survive unchanged; 200, for example,
      // is stored as -56.
      instance.type = (byte) jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(Tariff object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings and a null id are omitted instead of written as JSON null, so parsing the
    // output leaves those fields null again.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    // Primitive fields have no null state, so false flags and a zero profileCount still appear in
    // the output.
    jsonGenerator.writeBooleanField("application", object.application);
    jsonGenerator.writeBooleanField("screencap", object.screencap);
    jsonGenerator.writeBooleanField("communication", object.communication);
    jsonGenerator.writeBooleanField("gallery", object.gallery);
    jsonGenerator.writeBooleanField("geo", object.geo);
    jsonGenerator.writeBooleanField("internet", object.internet);
    jsonGenerator.writeBooleanField("social", object.social);
    jsonGenerator.writeBooleanField("geotrack", object.geotrack);
    jsonGenerator.writeNumberField("profileCount", object.profileCount);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    jsonGenerator.writeNumberField("price_val", object.priceValue);
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
