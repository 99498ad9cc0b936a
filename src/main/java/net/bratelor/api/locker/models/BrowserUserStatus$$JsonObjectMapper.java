/*
 * Reads and writes BrowserUserStatus objects as JSON through Jackson's streaming API. parse loops
 * over one object's fields and passes each to parseField, which sets state or token and ignores
 * other keys. serialize writes those two string keys and skips any that are null.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class BrowserUserStatus$$JsonObjectMapper extends JsonMapper<BrowserUserStatus> {

  @Override
  public BrowserUserStatus parse(JsonParser jsonParser) throws IOException {
    BrowserUserStatus instance = new BrowserUserStatus();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object start, including no token at the end of input, is skipped and
    // yields null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over any nested object or array left unread under an unrecognised key, so the loop's
      // next token is the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BrowserUserStatus instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("state".equals(fieldName)) {
      // getValueAsString(null) yields null for a JSON null or a nested structure and text for
      // other scalars, so a number 5 becomes "5".
      instance.state = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BrowserUserStatus object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, only the fields are written, so a caller can place them inside
    // an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
