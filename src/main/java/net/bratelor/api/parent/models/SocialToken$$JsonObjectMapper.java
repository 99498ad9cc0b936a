package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * There is no parent mapper; keys other than the four token fields are not stored.
 */
public final class SocialToken$$JsonObjectMapper extends JsonMapper<SocialToken> { 
  @Override
  public SocialToken parse(e_2 jsonParser) throws IOException {
    SocialToken instance = new SocialToken();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Non-object input returns null instead of an empty token.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // Keys may arrive in any order and are matched by exact name.
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();

      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(SocialToken instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("login".equals(fieldName)) {

      instance.login = jsonParser.W(null);
    } else if ("password".equals(fieldName)) {

      instance.password = jsonParser.W(null);
    } else if ("recover_email".equals(fieldName)) {

      instance.recoverEmail = jsonParser.W(null);
    } else if ("recover_sms".equals(fieldName)) {

      instance.recoverSms = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(SocialToken object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    String valueToSerialize;
    valueToSerialize = object.login;
    if (valueToSerialize != null) {
      jsonGenerator.V("login", valueToSerialize);
    }

    // The password is written whenever it is non-null, including an empty string.
    valueToSerialize = object.password;
    if (valueToSerialize != null) {
      jsonGenerator.V("password", valueToSerialize);
    }

    valueToSerialize = object.recoverEmail;
    if (valueToSerialize != null) {
      jsonGenerator.V("recover_email", valueToSerialize);
    }

    valueToSerialize = object.recoverSms;
    if (valueToSerialize != null) {
      jsonGenerator.V("recover_sms", valueToSerialize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
