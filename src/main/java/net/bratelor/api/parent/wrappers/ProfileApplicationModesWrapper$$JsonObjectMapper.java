/*
 * Maps ProfileApplicationModesWrapper to and from JSON by forwarding every field to the mapper for
 * GenericWrapper<ProfileApplicationMode>, so the keys handled are count, next, previous and
 * results. parse creates the concrete wrapper, checks for an opening brace and walks the keys.
 * serialize delegates the body and writes braces only when writeStartAndEnd is set.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.ProfileApplicationMode;

public final class ProfileApplicationModesWrapper$$JsonObjectMapper extends JsonMapper<ProfileApplicationModesWrapper> {
  /**
   * The anonymous ParameterizedType subclass keeps ProfileApplicationMode as the element type at
   * runtime, so the items in results go through that type's mapper.
   */
  private JsonMapper<GenericWrapper<ProfileApplicationMode>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<ProfileApplicationMode>>() {});

  @Override
  public ProfileApplicationModesWrapper parse(JsonParser jsonParser) throws IOException {
    ProfileApplicationModesWrapper instance = new ProfileApplicationModesWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // A non-object value, a JSON null included, gives null rather than an empty wrapper.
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
  public void parseField(ProfileApplicationModesWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The parent mapper accepts the instance because ProfileApplicationModesWrapper is a
    // GenericWrapper<ProfileApplicationMode>, and it ignores any other keys.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ProfileApplicationModesWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false keeps the parent from nesting a second object inside the braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
