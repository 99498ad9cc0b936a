/*
 * Converts LoginStatus objects to and from JSON with five boolean keys and a "message" string.
 * parse advances to the opening brace and passes each field's value token to parseField; unknown
 * keys are skipped. serialize writes all five booleans every time and writes message only when it
 * is set. The sessionId and csrfToken fields are neither read nor written here.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LoginStatus$$JsonObjectMapper extends JsonMapper<LoginStatus> {
  @Override
  public LoginStatus parse(JsonParser jsonParser) throws IOException {
    LoginStatus instance = new LoginStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and gives null.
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
  public void parseField(LoginStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_anonymous".equals(fieldName)) {
      // getValueAsBoolean gives false for a JSON null, so a null or absent flag reads as false.
      instance.anonymous = jsonParser.getValueAsBoolean();
    } else if ("is_authenticated".equals(fieldName)) {
      instance.authenticated = jsonParser.getValueAsBoolean();
    } else if ("is_mfa_enabled".equals(fieldName)) {
      instance.mfaEnabled = jsonParser.getValueAsBoolean();
    } else if ("success".equals(fieldName)) {
      instance.success = jsonParser.getValueAsBoolean();
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsBoolean();
    } else if ("message".equals(fieldName)) {
      // A JSON null gives a null message.
      instance.message = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(LoginStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each primitive flag is written, even when false, because a primitive cannot be null to skip
    // it.
    jsonGenerator.writeBooleanField("is_anonymous", object.anonymous);
    jsonGenerator.writeBooleanField("is_authenticated", object.authenticated);
    jsonGenerator.writeBooleanField("is_mfa_enabled", object.mfaEnabled);
    jsonGenerator.writeBooleanField("success", object.success);
    jsonGenerator.writeBooleanField("is_verified", object.verified);
    // Only message can be absent from the output.
    if (object.message != null) {
      jsonGenerator.writeStringField("message", object.message);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
