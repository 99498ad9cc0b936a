package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class Module$$JsonObjectMapper extends JsonMapper<Module> {

  @Override
  public Module parse(e_2 jsonParser) throws IOException {
    Module instance = new Module();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Returns null, not an empty Module, unless the input starts with START_OBJECT.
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
  public void parseField(Module instance, String fieldName, e_2 jsonParser) throws IOException {
    // Unmatched keys leave the Module unchanged.
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.W(null);
    } else if ("version".equals(fieldName)) {
      // The version stays a string here; only compareTo turns it into a number.
      instance.version = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Module object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null fields are omitted; link is written before version.
    if (object.link != null) {
      jsonGenerator.V("link", object.link);
    }
    if (object.version != null) {
      jsonGenerator.V("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
