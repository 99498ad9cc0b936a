/*
 * Reads and writes ProfileSocialMedia as JSON. parseField fills the action, comment, video,
 * screenshot and url fields and sends any other key to the GenericProfileSocial mapper. serialize
 * writes those fields, always including the video flag, and then the parent's fields into the same
 * object. parse runs the object loop that calls parseField for each field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSocialMedia$$JsonObjectMapper extends JsonMapper<ProfileSocialMedia> {
  /**
   * Parent mapper looked up once and reused for inherited keys.
   */
  private static final JsonMapper<GenericProfileSocial> parentObjectMapper = LoganSquare.mapperFor(GenericProfileSocial.class);

  @Override
  public ProfileSocialMedia parse(JsonParser jsonParser) throws IOException {
    ProfileSocialMedia instance = new ProfileSocialMedia();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves onto the value before calling parseField.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over any unread nested structure so the next step reads a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSocialMedia instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.mediaAction = jsonParser.getValueAsString(null);
    } else if ("comment".equals(fieldName)) {
      instance.mediaComment = jsonParser.getValueAsString(null);
    } else if ("video".equals(fieldName)) {
      // "video": true or a non-zero integer gives true; a missing key leaves the default false.
      instance.isVideo = jsonParser.getValueAsBoolean();
    } else if ("screenshot".equals(fieldName)) {
      instance.mediaScreenshot = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.mediaUrl = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSocialMedia object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.mediaAction != null) {
      jsonGenerator.writeStringField("action", object.mediaAction);
    }
    if (object.mediaComment != null) {
      jsonGenerator.writeStringField("comment", object.mediaComment);
    }
    // Written even when false, because a primitive cannot be null.
    jsonGenerator.writeBooleanField("video", object.isVideo);
    if (object.mediaScreenshot != null) {
      jsonGenerator.writeStringField("screenshot", object.mediaScreenshot);
    }
    // Null strings are left out, not written as JSON null.
    if (object.mediaUrl != null) {
      jsonGenerator.writeStringField("url", object.mediaUrl);
    }
    // Parent fields are written last, inside the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
