/*
 * Maps CategoryOverridesWrapper to and from JSON by delegating all fields to the mapper for
 * GenericWrapper<CategoryOverride>, so it handles count, next, previous and results. parse creates
 * the concrete wrapper, checks for an opening brace and forwards each key to the parent. serialize
 * forwards the body and writes braces only when writeStartAndEnd is true.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.CategoryOverride;

public final class CategoryOverridesWrapper$$JsonObjectMapper extends JsonMapper<CategoryOverridesWrapper> {
  /**
   * The anonymous ParameterizedType subclass keeps CategoryOverride as the element type at
   * runtime, so results items are handled by that type's mapper.
   */
  private JsonMapper<GenericWrapper<CategoryOverride>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<CategoryOverride>>() {});

  @Override
  public CategoryOverridesWrapper parse(JsonParser jsonParser) throws IOException {
    CategoryOverridesWrapper instance = new CategoryOverridesWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // A non-object value such as JSON null gives null, not an empty wrapper.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any unread nested value so the loop always resumes on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CategoryOverridesWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(CategoryOverridesWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false makes the parent write fields only, because the braces are this method's job.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
