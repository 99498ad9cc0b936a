package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

@SuppressWarnings("unused")
public final class Avatar$$JsonObjectMapper extends JsonMapper<Avatar> {

  @Override
  public Avatar parse(e_2 jsonParser) throws IOException {
    Avatar instance = new Avatar();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Returns null, not an empty Avatar, unless the input starts with START_OBJECT.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      // Keys parseField does not match change nothing on the instance, so extra keys are ignored.
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(Avatar instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.W(null);
    } else if ("avatar_hd".equals(fieldName)) {
      instance.avatarHd = jsonParser.W(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      // An explicit JSON null leaves id null rather than 0.
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Avatar object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the field writes below run.
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null fields are left out entirely, so parsing the output back gives the same nulls.
    if (object.avatar != null) {
      jsonGenerator.V("avatar", object.avatar);
    }
    if (object.avatarHd != null) {
      jsonGenerator.V("avatar_hd", object.avatarHd);
    }
    if (object.gender != null) {
      jsonGenerator.V("gender", object.gender);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
