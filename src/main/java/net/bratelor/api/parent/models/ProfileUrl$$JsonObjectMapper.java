/*
 * Maps a ProfileUrl to and from a flat JSON object. "reason", "title" and "url" are handled here,
 * and any other key is passed to the GenericProfileUrl mapper, which also writes its fields into
 * the same object on serialize. parse loops over the keys calling parseField and returns null for
 * input that is not an object.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileUrl$$JsonObjectMapper extends JsonMapper<ProfileUrl> { 
  private static final JsonMapper<GenericProfileUrl> parentObjectMapper = LoganSquare.mapperFor(GenericProfileUrl.class);

  @Override
  public ProfileUrl parse(JsonParser jsonParser) throws IOException {
    ProfileUrl instance = new ProfileUrl();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or an array here gives null, and the whole value is skipped.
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
  public void parseField(ProfileUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("reason".equals(fieldName)) {

      // The null default keeps a JSON null or a nested value as null, while numbers and booleans
      // arrive as their text.
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {

      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {

      instance.url = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(ProfileUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out rather than written as JSON null, so a round trip keeps them
    // absent.
    String valueToSerialize;
    valueToSerialize = object.reason;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("reason", valueToSerialize);
    }

    valueToSerialize = object.title;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("title", valueToSerialize);
    }

    valueToSerialize = object.url;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("url", valueToSerialize);
    }

    // Passing false lets the parent write into the object opened above instead of starting a
    // nested one.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
