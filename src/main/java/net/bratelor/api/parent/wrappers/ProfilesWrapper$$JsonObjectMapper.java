package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.Profile;

/**
 * ProfilesWrapper must extend GenericWrapper<Profile>; this mapper only supplies the concrete type.
 */
public final class ProfilesWrapper$$JsonObjectMapper extends JsonMapper<ProfilesWrapper> {
  /**
   * Resolved by the parameterized type so that results elements parse as Profile.
   */
  private JsonMapper<GenericWrapper<Profile>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<Profile>>() {});

  @Override
  public ProfilesWrapper parse(JsonParser jsonParser) throws IOException {
    ProfilesWrapper instance = new ProfilesWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null after being skipped.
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
    return instance;
  }

  /**
   * Delegated entirely, so only count, next, previous and results are read from the JSON.
   */
  @Override
  public void parseField(ProfilesWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(ProfilesWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false because the enclosing object is opened and closed here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
