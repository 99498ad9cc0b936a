/*
 * Maps CategoriesWrapper to and from JSON by forwarding every field to the mapper for
 * GenericWrapper<Category>, so the keys are count, next, previous and results. parse only creates
 * the concrete wrapper, requires an opening brace and walks the keys. serialize wraps the parent's
 * output in braces only when writeStartAndEnd is set.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.Category;

public final class CategoriesWrapper$$JsonObjectMapper extends JsonMapper<CategoriesWrapper> {
  /**
   * The anonymous ParameterizedType subclass carries the Category type argument into runtime, so
   * results elements use the Category mapper.
   */
  private JsonMapper<GenericWrapper<Category>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<Category>>() {});

  @Override
  public CategoriesWrapper parse(JsonParser jsonParser) throws IOException {
    CategoriesWrapper instance = new CategoriesWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, JSON null included, is skipped and gives null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips over any object or array the parent did not consume, so the next token is a field
      // name or the closing brace.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoriesWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(CategoriesWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false prevents a second, nested object from being opened by the parent.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
