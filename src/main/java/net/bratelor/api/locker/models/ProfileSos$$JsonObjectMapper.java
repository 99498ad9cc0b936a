package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * All three fields are nullable, and each is written only when non-null, so an all-null instance
 * writes no keys.
 */
public final class ProfileSos$$JsonObjectMapper extends JsonMapper<ProfileSos> {
  @Override
  public ProfileSos parse(e_2 jsonParser) throws IOException {
    ProfileSos instance = new ProfileSos();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Input that isn't an object yields null instead of an instance.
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
  public void parseField(ProfileSos instance, String fieldName, e_2 jsonParser) throws IOException {
    // Keys other than id, location and text are passed over without error. A JSON null for id
    // leaves it null.
    if ("id".equals(fieldName)) {
      instance.id = (jsonParser.j()) != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("location".equals(fieldName)) {
      instance.location = jsonParser.W(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileSos object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.location != null) {
      jsonGenerator.V("location", object.location);
    }
    if (object.text != null) {
      jsonGenerator.V("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
