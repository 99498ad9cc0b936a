/*
 * Maps a Social to and from a JSON object, reading six keys, with the token delegated to
 * SocialTokenConverter in both directions. After every key has been read, parse calls
 * resolveSocialType so that socialType reflects the final "social" string. That call must come
 * after the loop, since "social" may appear anywhere in the object. socialType and response are
 * neither read nor written here.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import app.parent.token.SocialTokenConverter;

public final class Social$$JsonObjectMapper extends JsonMapper<Social> { 
  /**
   * One shared converter instance serves every parse and write.
   */
  protected static final SocialTokenConverter SOCIAL_TOKEN_CONVERTER = new SocialTokenConverter();

  @Override
  public Social parse(JsonParser jsonParser) throws IOException {
    Social instance = new Social();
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
      jsonParser.skipChildren();
    }
    // Only reached for an object, because non-object input returns null above without this call.
    instance.resolveSocialType();
    return instance;
  }

  @Override
  public void parseField(Social instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cookies".equals(fieldName)) {

      instance.cookies = jsonParser.getValueAsString(null);
    } else if ("ext_user_id".equals(fieldName)) {

      instance.externalId = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {

      // An explicit JSON null keeps id null, and any other value goes through getValueAsLong. A
      // missing key also leaves id null.
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("profile".equals(fieldName)) {

      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("social".equals(fieldName)) {

      instance.social = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {

      instance.token = SOCIAL_TOKEN_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Social object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String valueToSerialize;
    valueToSerialize = object.cookies;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("cookies", valueToSerialize);
    }

    valueToSerialize = object.externalId;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("ext_user_id", valueToSerialize);
    }

    // A null id is omitted instead of being written as JSON null.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }

    valueToSerialize = object.social;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("social", valueToSerialize);
    }

    // Called whether or not token is null, so what is written for a null token is up to the
    // converter.
    SOCIAL_TOKEN_CONVERTER.serialize(object.token, "token", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
