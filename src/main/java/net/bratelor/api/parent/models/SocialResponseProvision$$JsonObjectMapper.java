/*
 * Maps a SocialResponseProvision to and from a JSON object with the keys "account", "cookies",
 * "profile_id" and "social". Once every key is read, parse calls resolveSocialType, which uses
 * Social.socialTypeOf to turn the final "social" string into a SocialType or null. socialType
 * itself is never written. Keys not listed are skipped along with their values.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialResponseProvision$$JsonObjectMapper extends JsonMapper<SocialResponseProvision> { 
  @Override
  public SocialResponseProvision parse(JsonParser jsonParser) throws IOException {
    SocialResponseProvision instance = new SocialResponseProvision();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // When this mapper runs for SocialResponse's "provision", this branch is how a JSON null
    // provision becomes null.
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
    // Must follow the loop, since "social" can be the last key. It is reached only for object
    // input.
    instance.resolveSocialType();
    return instance;
  }

  @Override
  public void parseField(SocialResponseProvision instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account".equals(fieldName)) {

      instance.account = jsonParser.getValueAsString(null);
    } else if ("cookies".equals(fieldName)) {

      instance.cookies = jsonParser.getValueAsString(null);
    } else if ("profile_id".equals(fieldName)) {

      // A JSON null and a missing key both leave profileId null, and other values pass through
      // getValueAsLong.
      instance.profileId = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("social".equals(fieldName)) {

      instance.social = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SocialResponseProvision object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String valueToSerialize;
    valueToSerialize = object.account;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("account", valueToSerialize);
    }

    valueToSerialize = object.cookies;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("cookies", valueToSerialize);
    }

    // A null profileId is omitted.
    if (object.profileId != null) {
      jsonGenerator.writeNumberField("profile_id", object.profileId);
    }

    valueToSerialize = object.social;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("social", valueToSerialize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
