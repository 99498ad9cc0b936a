/*
 * Maps a SocialToken to and from a flat JSON object of four strings: login, password,
 * recover_email and recover_sms. parse advances to the object, feeds each key to parseField and
 * returns null for non-object input. Keys it does not know are dropped along with any nested
 * value. serialize writes only the non-null strings, in the fixed order above.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialToken$$JsonObjectMapper extends JsonMapper<SocialToken> { 
  @Override
  public SocialToken parse(JsonParser jsonParser) throws IOException {
    SocialToken instance = new SocialToken();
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
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SocialToken instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("login".equals(fieldName)) {

      // A JSON null, or a nested object or array, gives null here through the null default.
      instance.login = jsonParser.getValueAsString(null);
    } else if ("password".equals(fieldName)) {

      instance.password = jsonParser.getValueAsString(null);
    } else if ("recover_email".equals(fieldName)) {

      instance.recoverEmail = jsonParser.getValueAsString(null);
    } else if ("recover_sms".equals(fieldName)) {

      instance.recoverSms = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialToken object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String valueToSerialize;
    valueToSerialize = object.login;
    // Absent strings are left out rather than written as JSON null, so parsing the output restores
    // them as null.
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("login", valueToSerialize);
    }

    valueToSerialize = object.password;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("password", valueToSerialize);
    }

    valueToSerialize = object.recoverEmail;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("recover_email", valueToSerialize);
    }

    valueToSerialize = object.recoverSms;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("recover_sms", valueToSerialize);
    }

    // Closing is skipped when the caller owns the enclosing object, matching the skipped
    // writeStartObject above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
