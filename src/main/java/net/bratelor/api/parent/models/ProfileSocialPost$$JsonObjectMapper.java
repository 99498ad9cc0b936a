/*
 * Reads and writes ProfileSocialPost as JSON: the "text" key belongs to this class, every other
 * key goes to the GenericProfileSocial mapper, and parse runs the object loop that calls
 * parseField.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSocialPost$$JsonObjectMapper extends JsonMapper<ProfileSocialPost> {
  /**
   * Parent mapper shared by reading and writing.
   */
  private static final JsonMapper<GenericProfileSocial> parentObjectMapper = LoganSquare.mapperFor(GenericProfileSocial.class);

  @Override
  public ProfileSocialPost parse(JsonParser jsonParser) throws IOException {
    ProfileSocialPost instance = new ProfileSocialPost();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null when the input is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances onto the value for parseField.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unread object or array so the loop sees the next name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSocialPost instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("text".equals(fieldName)) {
      // A JSON null or a structured value leaves postText null.
      instance.postText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSocialPost object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Left out when null.
    if (object.postText != null) {
      jsonGenerator.writeStringField("text", object.postText);
    }
    // Inherited fields go inside the same braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
