package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * Nested provision objects use the SocialResponseProvision mapper, fetched once at class load.
 */
public final class SocialResponse$$JsonObjectMapper extends JsonMapper<SocialResponse> { 
  private static final JsonMapper<SocialResponseProvision> PROVISION_MAPPER = LoganSquare.mapperFor(SocialResponseProvision.class);

  @Override
  public SocialResponse parse(e_2 jsonParser) throws IOException {
    SocialResponse instance = new SocialResponse();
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
    // Runs after all keys are read, so "state" may appear anywhere. With no "state" key the int
    // stays 0.
    instance.resolveSocialState();
    return instance;
  }

  @Override
  public void parseField(SocialResponse instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("id".equals(fieldName)) {

      instance.id = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("provision".equals(fieldName)) {

      // The provision mapper returns null for a non-object value, so provision can be null after
      // parsing.
      instance.provision = PROVISION_MAPPER.parse(jsonParser);
    } else if ("recover_email".equals(fieldName)) {

      instance.recoverEmail = jsonParser.W(null);
    } else if ("recover_sms".equals(fieldName)) {

      instance.recoverSms = jsonParser.W(null);
    } else if ("state".equals(fieldName)) {

      instance.state = jsonParser.S();
    }
  }

  @Override
  public void serialize(SocialResponse object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }

    if (object.provision != null) {
      // The key is written first, then the nested mapper with true writes the provision's own
      // braces.
      jsonGenerator.n("provision");
      PROVISION_MAPPER.serialize(object.provision, jsonGenerator, true);
    }

    String valueToSerialize;
    valueToSerialize = object.recoverEmail;
    if (valueToSerialize != null) {
      jsonGenerator.V("recover_email", valueToSerialize);
    }

    valueToSerialize = object.recoverSms;
    if (valueToSerialize != null) {
      jsonGenerator.V("recover_sms", valueToSerialize);
    }

    // state is always written, as 0 when unset; socialState is never written.
    jsonGenerator.Q("state", object.state);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
