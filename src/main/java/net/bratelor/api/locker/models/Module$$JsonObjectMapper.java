/*
 * Reads and writes Module objects, each a link and a version string, as JSON through Jackson.
 * parse walks one object's fields through parseField and ignores unknown keys. serialize writes
 * the two keys and leaves out null ones.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class Module$$JsonObjectMapper extends JsonMapper<Module> {

  @Override
  public Module parse(JsonParser jsonParser) throws IOException {
    Module instance = new Module();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A top-level array or other non-object value is skipped whole and null is returned, so
    // callers must handle a null Module.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop on field names when an unknown key holds a nested object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Module instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      // version is kept as text, so a JSON number such as 12 becomes "12", which compareTo can
      // later parse back.
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Module object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, only the two fields are emitted, leaving the enclosing braces to the caller.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.link != null) {
      jsonGenerator.writeStringField("link", object.link);
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
