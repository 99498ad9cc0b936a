/*
 * Reads and writes ProfileSms as JSON. parseField fills the three message fields and sends any
 * other key to the GenericProfileCall mapper; serialize writes the non-null message fields and
 * then the parent's fields into the same object. parse supplies the standard loop that positions
 * the parser on each value before calling parseField.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileSms$$JsonObjectMapper extends JsonMapper<ProfileSms> {
  /**
   * Looked up once and reused for every inherited key in both directions.
   */
  private static final JsonMapper<GenericProfileCall> parentObjectMapper = LoganSquare.mapperFor(GenericProfileCall.class);

  @Override
  public ProfileSms parse(JsonParser jsonParser) throws IOException {
    ProfileSms instance = new ProfileSms();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null, not an instance, when the input is not an object.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // parseField expects the parser on the value, not on the name.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keeps the loop aligned when a value was an unread object or array.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSms instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content_type".equals(fieldName)) {
      // Every string field is read with a null default, so a JSON null or a structured value
      // leaves it null.
      instance.smsContentType = jsonParser.getValueAsString(null);
    } else if ("media".equals(fieldName)) {
      instance.smsMedia = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.smsText = jsonParser.getValueAsString(null);
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ProfileSms object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null string fields are left out, so a round trip does not add explicit JSON nulls.
    if (object.smsContentType != null) {
      jsonGenerator.writeStringField("content_type", object.smsContentType);
    }
    if (object.smsMedia != null) {
      jsonGenerator.writeStringField("media", object.smsMedia);
    }
    if (object.smsText != null) {
      jsonGenerator.writeStringField("text", object.smsText);
    }
    // Parent keys are written last, inside the braces this call opened.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
