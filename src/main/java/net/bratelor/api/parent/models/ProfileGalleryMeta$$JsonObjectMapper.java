/*
 * Converts a ProfileGalleryMeta to and from JSON for LoganSquare. parse steps through the object's
 * fields and passes each to parseField, which keeps key and value as strings and ignores other
 * names. serialize writes whichever of the two is not null.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileGalleryMeta$$JsonObjectMapper extends JsonMapper<ProfileGalleryMeta> {

  @Override
  public ProfileGalleryMeta parse(JsonParser jsonParser) throws IOException {
    ProfileGalleryMeta instance = new ProfileGalleryMeta();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, JSON null included, yields null rather than an empty pair.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren passes over any nested value left unread.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGalleryMeta instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("key".equals(fieldName)) {
      // A number or boolean comes back as its text; a null, an object or an array gives null.
      instance.key = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      instance.value = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileGalleryMeta object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.value != null) {
      jsonGenerator.writeStringField("value", object.value);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
