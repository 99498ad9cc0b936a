/*
 * Reads and writes a RequestStatus as a JSON object with the keys "found", "status" and "url".
 * parse walks the object's keys through parseField, and any other key is skipped along with its
 * value. serialize always emits "found" and emits the strings only when they are set.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RequestStatus$$JsonObjectMapper extends JsonMapper<RequestStatus> { 
  @Override
  public RequestStatus parse(JsonParser jsonParser) throws IOException {
    RequestStatus instance = new RequestStatus();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, including JSON null, yields null.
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
  public void parseField(RequestStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("found".equals(fieldName)) {

      // getValueAsBoolean gives false for a JSON null, so a null flag and a missing flag both look
      // the same as false.
      instance.found = jsonParser.getValueAsBoolean();
    } else if ("status".equals(fieldName)) {

      instance.status = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {

      // With no else branch, unknown keys are dropped, and skipChildren in parse passes over their
      // nested values.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RequestStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // found is primitive, so it is written as false even when the input never had it.
    jsonGenerator.writeBooleanField("found", object.found);

    String valueToSerialize;
    valueToSerialize = object.status;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("status", valueToSerialize);
    }

    valueToSerialize = object.url;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("url", valueToSerialize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
