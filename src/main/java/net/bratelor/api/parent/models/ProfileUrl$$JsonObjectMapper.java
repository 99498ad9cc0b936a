package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * The parent mapper is looked up once when the class loads and is shared by all calls.
 */
public final class ProfileUrl$$JsonObjectMapper extends JsonMapper<ProfileUrl> { 
  private static final JsonMapper<GenericProfileUrl> parentObjectMapper = LoganSquare.mapperFor(GenericProfileUrl.class);

  @Override
  public ProfileUrl parse(e_2 jsonParser) throws IOException {
    ProfileUrl instance = new ProfileUrl();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Anything other than a JSON object gives null, not an empty ProfileUrl.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // Keys may come in any order; each is matched by name in parseField.
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();

      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileUrl instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("reason".equals(fieldName)) {

      instance.reason = jsonParser.W(null);
    } else if ("title".equals(fieldName)) {

      instance.title = jsonParser.W(null);
    } else if ("url".equals(fieldName)) {

      instance.url = jsonParser.W(null);
    } else {
      // Any key other than reason, title or url is left to the GenericProfileUrl mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);

    }
  }

  @Override
  public void serialize(ProfileUrl object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    String valueToSerialize;
    valueToSerialize = object.reason;
    // Null strings are left out of the output rather than written as JSON null.
    if (valueToSerialize != null) {
      jsonGenerator.V("reason", valueToSerialize);
    }

    valueToSerialize = object.title;
    if (valueToSerialize != null) {
      jsonGenerator.V("title", valueToSerialize);
    }

    valueToSerialize = object.url;
    if (valueToSerialize != null) {
      jsonGenerator.V("url", valueToSerialize);
    }

    // Passing false stops the parent from opening a second object, so its fields join this one
    // after url.
    parentObjectMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
