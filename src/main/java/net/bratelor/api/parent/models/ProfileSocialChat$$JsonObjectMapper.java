/*
 * Reads and writes ProfileSocialChat as JSON. parseField takes the conversation, direction,
 * partner and text keys for this class and hands every other key to the GenericProfileSocial
 * mapper. serialize writes each non-null chat field and then lets the parent mapper write its
 * fields into the same object. parse opens the object and drives parseField once per field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSocialChat$$JsonObjectMapper extends JsonMapper<ProfileSocialChat> {
  /**
   * Parent mapper for the inherited social fields, shared by reading and writing.
   */
  private static final JsonMapper<GenericProfileSocial> parentObjectMapper = LoganSquare.mapperFor(GenericProfileSocial.class);

  @Override
  public ProfileSocialChat parse(JsonParser jsonParser) throws IOException {
    ProfileSocialChat instance = new ProfileSocialChat();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Advances from the field name onto its value.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips whatever nested structure the handler left unread before the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSocialChat instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("conversation".equals(fieldName)) {
      instance.chatConversation = jsonParser.getValueAsString(null);
    } else if ("direction".equals(fieldName)) {
      // This key is matched here first, so the parent mapper never sees a "direction" key.
      instance.chatDirection = jsonParser.getValueAsString(null);
    } else if ("partner".equals(fieldName)) {
      instance.chatPartner = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      // Null default: a JSON null or a structured value leaves chatText null.
      instance.chatText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSocialChat object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out of the output.
    if (object.chatConversation != null) {
      jsonGenerator.writeStringField("conversation", object.chatConversation);
    }
    if (object.chatDirection != null) {
      jsonGenerator.writeStringField("direction", object.chatDirection);
    }
    if (object.chatPartner != null) {
      jsonGenerator.writeStringField("partner", object.chatPartner);
    }
    if (object.chatText != null) {
      jsonGenerator.writeStringField("text", object.chatText);
    }
    // Parent keys go inside the same braces because the start and end markers are suppressed.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
