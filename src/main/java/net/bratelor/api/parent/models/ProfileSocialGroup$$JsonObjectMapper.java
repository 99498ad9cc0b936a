/*
 * Reads and writes ProfileSocialGroup as JSON. parseField takes "action", "groupName" and
 * "groupUrl" for this class and hands every other key to the GenericProfileSocial mapper;
 * serialize writes the non-null group fields and then the parent's fields into the same object.
 * parse runs the object loop that calls parseField.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSocialGroup$$JsonObjectMapper extends JsonMapper<ProfileSocialGroup> {
  /**
   * Shared parent mapper for inherited keys in both directions.
   */
  private static final JsonMapper<GenericProfileSocial> parentObjectMapper = LoganSquare.mapperFor(GenericProfileSocial.class);

  @Override
  public ProfileSocialGroup parse(JsonParser jsonParser) throws IOException {
    ProfileSocialGroup instance = new ProfileSocialGroup();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Gives null for input that is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Puts the parser on the value before dispatching.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips unread nested content so the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSocialGroup instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.groupAction = jsonParser.getValueAsString(null);
    } else if ("groupName".equals(fieldName)) {
      instance.groupName = jsonParser.getValueAsString(null);
    } else if ("groupUrl".equals(fieldName)) {
      instance.groupUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSocialGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.groupAction != null) {
      jsonGenerator.writeStringField("action", object.groupAction);
    }
    // Written under the same camelCase key it is read from, so a round trip keeps it.
    if (object.groupName != null) {
      jsonGenerator.writeStringField("groupName", object.groupName);
    }
    if (object.groupUrl != null) {
      jsonGenerator.writeStringField("groupUrl", object.groupUrl);
    }
    // Inherited fields are added inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
