package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * Only "time_limit" is handled here; every other key goes to the GenericRule mapper.
 */
public final class ProfileTimeLimit$$JsonObjectMapper extends JsonMapper<ProfileTimeLimit> { 
  private static final JsonMapper<GenericRule> parentObjectMapper = LoganSquare.mapperFor(GenericRule.class);

  @Override
  public ProfileTimeLimit parse(e_2 jsonParser) throws IOException {
    ProfileTimeLimit instance = new ProfileTimeLimit();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Input that is not a JSON object yields null, not an instance.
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
    return instance;
  }

  @Override
  public void parseField(ProfileTimeLimit instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("time_limit".equals(fieldName)) {

      instance.timeLimit = jsonParser.S();
    } else {
      // Unmatched names are passed on so the inherited rule fields are filled too.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(ProfileTimeLimit object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    // timeLimit is an int, so it is always written, as 0 when never set.
    jsonGenerator.Q("time_limit", object.timeLimit);

    // Passing false keeps the parent's fields inside this same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
