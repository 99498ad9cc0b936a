package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

public final class ProfileCallLimitNumber$$JsonObjectMapper extends JsonMapper<ProfileCallLimitNumber> {

  @Override
  public ProfileCallLimitNumber parse(e_2 jsonParser) throws IOException {
    ProfileCallLimitNumber instance = new ProfileCallLimitNumber();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // A non-object element returns null here. Inside ProfileCallLimit.numbers it becomes a null
    // list entry.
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
  public void parseField(ProfileCallLimitNumber instance, String fieldName, e_2 jsonParser) throws IOException {
    // The key must match the explicit "calllimit" name in the model, not the policy form.
    if ("calllimit".equals(fieldName)) {
      instance.callLimit = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("label".equals(fieldName)) {
      instance.label = jsonParser.W(null);
    } else if ("number".equals(fieldName)) {
      instance.number = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileCallLimitNumber object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null fields are omitted. The list writer in ProfileCallLimit calls this with
    // writeStartAndEnd true, so each entry is a complete object.
    if (object.callLimit != null) {
      jsonGenerator.R("calllimit", object.callLimit);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.label != null) {
      jsonGenerator.V("label", object.label);
    }
    if (object.number != null) {
      jsonGenerator.V("number", object.number);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
