package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

@SuppressWarnings("unused")
public final class Category$$JsonObjectMapper extends JsonMapper<Category> {

  @Override
  public Category parse(e_2 jsonParser) throws IOException {
    Category instance = new Category();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Returns null, not an empty Category, unless the input starts with START_OBJECT.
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
  public void parseField(Category instance, String fieldName, e_2 jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively; anything else is dropped.
    if ("group".equals(fieldName)) {
      instance.group = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      // An explicit JSON null leaves id null instead of 0.
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Category object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Only non-null fields are written, in the key order group, id, name.
    if (object.group != null) {
      jsonGenerator.V("group", object.group);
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
