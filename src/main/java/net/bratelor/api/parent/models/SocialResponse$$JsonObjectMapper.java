/*
 * Maps a SocialResponse to and from a JSON object, with the nested "provision" object handled by
 * the SocialResponseProvision mapper in both directions. After the keys are read, parse calls
 * resolveSocialState so that socialState matches the final numeric state. serialize writes the
 * scalars, the nested provision object and the state code, and never writes socialState.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SocialResponse$$JsonObjectMapper extends JsonMapper<SocialResponse> { 
  /**
   * Fetched once and reused for every nested provision.
   */
  private static final JsonMapper<SocialResponseProvision> PROVISION_MAPPER = LoganSquare.mapperFor(SocialResponseProvision.class);

  @Override
  public SocialResponse parse(JsonParser jsonParser) throws IOException {
    SocialResponse instance = new SocialResponse();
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
    instance.resolveSocialState();
    return instance;
  }

  @Override
  public void parseField(SocialResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {

      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("provision".equals(fieldName)) {

      // The nested mapper leaves the parser on the provision's END_OBJECT, so skipChildren in
      // parse has nothing left to skip. A JSON null here gives a null provision.
      instance.provision = PROVISION_MAPPER.parse(jsonParser);
    } else if ("recover_email".equals(fieldName)) {

      instance.recoverEmail = jsonParser.getValueAsString(null);
    } else if ("recover_sms".equals(fieldName)) {

      instance.recoverSms = jsonParser.getValueAsString(null);
    } else if ("state".equals(fieldName)) {

      // A missing or null state stays 0, which resolveSocialState turns into AUTH_AUTHENTICATED.
      instance.state = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(SocialResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    if (object.provision != null) {
      // The key is written first, and the nested mapper is told to open and close its own object,
      // giving "provision": {...}.
      jsonGenerator.writeFieldName("provision");
      PROVISION_MAPPER.serialize(object.provision, jsonGenerator, true);
    }

    String valueToSerialize;
    valueToSerialize = object.recoverEmail;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("recover_email", valueToSerialize);
    }

    valueToSerialize = object.recoverSms;
    if (valueToSerialize != null) {
      jsonGenerator.writeStringField("recover_sms", valueToSerialize);
    }

    // state is always written, 0 included.
    jsonGenerator.writeNumberField("state", object.state);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
