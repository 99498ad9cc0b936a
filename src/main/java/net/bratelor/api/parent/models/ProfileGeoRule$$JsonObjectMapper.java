/*
 * Reads and writes ProfileGeoRule records as JSON through Jackson's streaming API. parse steps
 * through the keys of one object and lets parseField fill id, profile, name, type and the polygon.
 * The polygon is read under the key poly and handed to the Polygon mapper. serialize writes the
 * same keys back and leaves out any null field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileGeoRule$$JsonObjectMapper extends JsonMapper<ProfileGeoRule> {
  private static final JsonMapper<Polygon> POLYGON__JSONOBJECTMAPPER = LoganSquare.mapperFor(Polygon.class);

  @Override
  public ProfileGeoRule parse(JsonParser jsonParser) throws IOException {
    ProfileGeoRule instance = new ProfileGeoRule();
    // Moves an unstarted parser onto its first token so the object check below has something to
    // test.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, JSON null included.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole object or array under an unrecognized key so the loop lands on the next
      // key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGeoRule instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("poly".equals(fieldName)) {
      // The JSON key is poly while the field is polygon. The nested mapper returns null for JSON
      // null or a non-object value.
      instance.polygon = POLYGON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("type".equals(fieldName)) {
      // type is kept as raw text with no conversion; JSON null or an object value gives null.
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileGeoRule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", (Long) object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Written under poly to match what parseField reads, and only when the polygon is set.
    if (object.polygon != null) {
      jsonGenerator.writeFieldName("poly");
      POLYGON__JSONOBJECTMAPPER.serialize(object.polygon, jsonGenerator, true);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", (Long) object.profile);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
