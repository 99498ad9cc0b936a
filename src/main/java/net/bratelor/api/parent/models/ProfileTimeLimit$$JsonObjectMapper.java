/*
 * Reads and writes a ProfileTimeLimit as a JSON object. It handles the "time_limit" key itself and
 * hands every other key to the GenericRule mapper, on both parse and serialize, so the inherited
 * fields share one flat object. parse drives parseField once per key, and serialize writes this
 * class's field before the parent's.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileTimeLimit$$JsonObjectMapper extends JsonMapper<ProfileTimeLimit> { 
  private static final JsonMapper<GenericRule> parentObjectMapper = LoganSquare.mapperFor(GenericRule.class);

  @Override
  public ProfileTimeLimit parse(JsonParser jsonParser) throws IOException {
    ProfileTimeLimit instance = new ProfileTimeLimit();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null or an array, is skipped whole and yields null
    // rather than a partly filled instance.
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
  public void parseField(ProfileTimeLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("time_limit".equals(fieldName)) {

      instance.timeLimit = jsonParser.getValueAsInt();
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(ProfileTimeLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Always written, so a limit that was never set goes out as 0.
    jsonGenerator.writeNumberField("time_limit", object.timeLimit);

    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
