package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * There is no parent mapper; keys other than account, cookies, profile_id and social are not
 * stored.
 */
public final class SocialResponseProvision$$JsonObjectMapper extends JsonMapper<SocialResponseProvision> { 
  @Override
  public SocialResponseProvision parse(e_2 jsonParser) throws IOException {
    SocialResponseProvision instance = new SocialResponseProvision();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Non-object input returns null before resolveSocialType, so this path never throws from
    // valueOf.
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
    // Placed after the loop so the "social" key can come in any position.
    instance.resolveSocialType();
    return instance;
  }

  @Override
  public void parseField(SocialResponseProvision instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("account".equals(fieldName)) {

      instance.account = jsonParser.W(null);
    } else if ("cookies".equals(fieldName)) {

      instance.cookies = jsonParser.W(null);
    } else if ("profile_id".equals(fieldName)) {

      // A JSON null keeps profileId null; otherwise the value is boxed with Long.valueOf.
      instance.profileId = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("social".equals(fieldName)) {

      instance.social = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(SocialResponseProvision object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    String valueToSerialize;
    valueToSerialize = object.account;
    if (valueToSerialize != null) {
      jsonGenerator.V("account", valueToSerialize);
    }

    valueToSerialize = object.cookies;
    if (valueToSerialize != null) {
      jsonGenerator.V("cookies", valueToSerialize);
    }

    // Absent ids and strings are omitted, and socialType is never written.
    if (object.profileId != null) {
      jsonGenerator.R("profile_id", object.profileId);
    }

    valueToSerialize = object.social;
    if (valueToSerialize != null) {
      jsonGenerator.V("social", valueToSerialize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
