/*
 * Reads and writes ProfileSearch as JSON. It handles the "text" key itself and passes every other
 * key to the GenericProfileUrl mapper, both when reading and when writing. parse drives the object
 * loop and calls parseField for each name and value pair.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSearch$$JsonObjectMapper extends JsonMapper<ProfileSearch> {
  /**
   * Parent mapper shared by parseField and serialize for the inherited URL fields.
   */
  private static final JsonMapper<GenericProfileUrl> parentObjectMapper = LoganSquare.mapperFor(GenericProfileUrl.class);

  @Override
  public ProfileSearch parse(JsonParser jsonParser) throws IOException {
    ProfileSearch instance = new ProfileSearch();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object gives null after its children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the name onto the value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested structure left unread so the loop resumes at the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSearch instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // A JSON null or an object or array yields the default null, while numbers and booleans come
      // back as their text.
      instance.searchText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSearch object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null search text is left out, not written as a JSON null.
    if (object.searchText != null) {
      jsonGenerator.writeStringField("text", object.searchText);
    }
    // Inherited fields follow in the same object because false suppresses their braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
