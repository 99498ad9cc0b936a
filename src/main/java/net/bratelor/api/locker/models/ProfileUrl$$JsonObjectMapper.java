/*
 * Converts ProfileUrl objects to and from JSON via LoganSquare's JsonMapper contract over
 * Jackson's streaming parser and generator. parse reads one object key by key through parseField,
 * which stores each known key in a string field or in id. It then calls resolveTypes so that
 * actionType and reasonType match the action and reason strings just read. serialize writes back
 * only the non-null JSON fields; the transient fields are never written, so they are rebuilt from
 * action and reason on the next parse.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileUrl$$JsonObjectMapper extends JsonMapper<ProfileUrl> {
  @Override
  public ProfileUrl parse(JsonParser jsonParser) throws IOException {
    ProfileUrl instance = new ProfileUrl();
    // Advancing once when no token is current lets parse begin on a fresh parser or on the opening
    // brace; a non-object value is skipped and gives null.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array value left unread, such as one under an unknown key, so the
      // loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, so action and reason are final when they become
    // enums; a null return for non-object input, or a direct call to parseField, does not reach
    // this step.
    instance.resolveTypes();
    return instance;
  }

  @Override
  public void parseField(ProfileUrl instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("body".equals(fieldName)) {
      instance.body = jsonParser.getValueAsString(null);
    } else if ("cookie".equals(fieldName)) {
      instance.cookie = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null; other values go through getValueAsLong, which turns an
      // unconvertible value into 0.
      instance.id = (jsonParser.currentToken()) != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("method".equals(fieldName)) {
      instance.method = jsonParser.getValueAsString(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.getValueAsString(null);
    } else if ("referer".equals(fieldName)) {
      instance.referer = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      // getValueAsString(null) turns JSON null and object or array values into null, and returns
      // numbers and booleans as their text.
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileUrl object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out, so a ProfileUrl with only url set is written as a single url
    // key.
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.body != null) {
      jsonGenerator.writeStringField("body", object.body);
    }
    if (object.cookie != null) {
      jsonGenerator.writeStringField("cookie", object.cookie);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.method != null) {
      jsonGenerator.writeStringField("method", object.method);
    }
    if (object.reason != null) {
      jsonGenerator.writeStringField("reason", object.reason);
    }
    if (object.referer != null) {
      jsonGenerator.writeStringField("referer", object.referer);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
