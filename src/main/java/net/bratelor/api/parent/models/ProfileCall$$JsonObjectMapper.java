/*
 * Maps ProfileCall to and from JSON by handling only its own duration key and passing every other
 * key to the GenericProfileCall mapper. Both mappers read from and write into the same JSON
 * object.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileCall$$JsonObjectMapper extends JsonMapper<ProfileCall> {
  /**
   * Looked up once at class initialisation; it receives every key other than duration and writes
   * the inherited part of the object.
   */
  private static final JsonMapper<GenericProfileCall> parentObjectMapper = LoganSquare.mapperFor(GenericProfileCall.class);

  @Override
  public ProfileCall parse(JsonParser jsonParser) throws IOException {
    ProfileCall instance = new ProfileCall();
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
  public void parseField(ProfileCall instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("duration".equals(fieldName)) {
      // Null or non-numeric values become 0, since duration is an int.
      instance.duration = jsonParser.getValueAsInt();
    } else {
      // Every other key, known or not, is left to the parent mapper to handle or ignore.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileCall object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    jsonGenerator.writeNumberField("duration", object.duration);
    // Passing false keeps the parent from opening a second object, so its fields go inside the
    // braces opened above, after duration.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
