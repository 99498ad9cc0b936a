/*
 * Converts AccountStatus to and from JSON as a LoganSquare JsonMapper. parse walks one JSON object
 * and hands each field to parseField, which stores the string values of "check_token" and "status"
 * and ignores any other name. serialize writes these two fields back, skipping any that are null.
 */
package net.bratelor.api.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountStatus$$JsonObjectMapper extends JsonMapper<AccountStatus> {
  @Override
  public AccountStatus parse(JsonParser jsonParser) throws IOException {
    AccountStatus instance = new AccountStatus();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON value that is not an object, including null, makes parse return null instead of an
    // empty AccountStatus.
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
  public void parseField(AccountStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("check_token".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or for an object or array value.
      // Numbers and booleans come back as their text, so 5 becomes "5".
      instance.checkToken = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AccountStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.checkToken != null) {
      jsonGenerator.writeStringField("check_token", object.checkToken);
    }

    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
