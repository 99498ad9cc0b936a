/*
 * Maps ApplicationCategoriesWrapper to and from JSON as a LoganSquare JsonMapper that binds no
 * field. Because parseField does nothing, parse consumes a JSON object and returns a newly
 * constructed wrapper with nothing taken from the input. serialize writes no fields at all.
 */
package net.bratelor.api.locker.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ApplicationCategoriesWrapper$$JsonObjectMapper extends JsonMapper<ApplicationCategoriesWrapper> {
  @Override
  public ApplicationCategoriesWrapper parse(JsonParser jsonParser) throws IOException {
    ApplicationCategoriesWrapper instance = new ApplicationCategoriesWrapper();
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
      // Since parseField reads nothing, this call is what moves past each field's nested object or
      // array, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ApplicationCategoriesWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
  }

  @Override
  public void serialize(ApplicationCategoriesWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
