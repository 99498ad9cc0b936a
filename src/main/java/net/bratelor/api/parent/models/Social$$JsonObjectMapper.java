package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

import app.parent.token.SocialTokenConverter;

/**
 * Social has no JSON parent, so unknown keys are dropped here rather than forwarded.
 */
public final class Social$$JsonObjectMapper extends JsonMapper<Social> { 
  /**
   * One converter instance is shared by all parse and serialize calls.
   */
  protected static final SocialTokenConverter SOCIAL_TOKEN_CONVERTER = new SocialTokenConverter();

  @Override
  public Social parse(e_2 jsonParser) throws IOException {
    Social instance = new Social();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();

      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    // This runs only after the loop, so "social" is resolved whatever its position among the keys.
    // The null-return path above never reaches it.
    instance.resolveSocialType();
    return instance;
  }

  @Override
  public void parseField(Social instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("cookies".equals(fieldName)) {

      instance.cookies = jsonParser.W(null);
    } else if ("ext_user_id".equals(fieldName)) {

      instance.externalId = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {

      // A JSON null stays a null Long; any other value is boxed with Long.valueOf.
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("profile".equals(fieldName)) {

      instance.profile = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("social".equals(fieldName)) {

      instance.social = jsonParser.W(null);
    } else if ("token".equals(fieldName)) {

      // The token value is handed to SocialTokenConverter, not to the SocialToken mapper.
      instance.token = SOCIAL_TOKEN_CONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(Social object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    String valueToSerialize;
    valueToSerialize = object.cookies;
    if (valueToSerialize != null) {
      jsonGenerator.V("cookies", valueToSerialize);
    }

    valueToSerialize = object.externalId;
    if (valueToSerialize != null) {
      jsonGenerator.V("ext_user_id", valueToSerialize);
    }

    // Null ids are omitted rather than written as JSON null.
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }

    if (object.profile != null) {
      jsonGenerator.R("profile", object.profile);
    }

    valueToSerialize = object.social;
    if (valueToSerialize != null) {
      jsonGenerator.V("social", valueToSerialize);
    }

    // This is called even when token is null, with the key name passed in, so how "token" is
    // written for null rests with the converter. socialType and response are never written.
    SOCIAL_TOKEN_CONVERTER.serialize(object.token, "token", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
