/*
 * Maps ApplicationsWrapper to and from JSON through the mapper for GenericWrapper<Application>, so
 * the wrapper's JSON shape is GenericWrapper's: count, next, previous and results. parse builds
 * the concrete type, requires an opening brace and forwards each field. serialize forwards the
 * body and writes braces only when writeStartAndEnd is true.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.Application;

public final class ApplicationsWrapper$$JsonObjectMapper extends JsonMapper<ApplicationsWrapper> {
  /**
   * The anonymous ParameterizedType subclass keeps Application as the element type at runtime, so
   * items in results are read and written by the Application mapper.
   */
  private JsonMapper<GenericWrapper<Application>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<Application>>() {});

  @Override
  public ApplicationsWrapper parse(JsonParser jsonParser) throws IOException {
    ApplicationsWrapper instance = new ApplicationsWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // Non-object input, a JSON null included, yields null instead of an empty wrapper.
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
  public void parseField(ApplicationsWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Works because ApplicationsWrapper is a GenericWrapper<Application>; the parent ignores keys
    // it does not know.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ApplicationsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false means the parent writes only the fields, not a nested pair of braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
