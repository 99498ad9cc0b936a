package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

@SuppressWarnings("ALL")
public final class BrowserUserStatus$$JsonObjectMapper extends JsonMapper<BrowserUserStatus> {

  @Override
  public BrowserUserStatus parse(e_2 jsonParser) throws IOException {
    BrowserUserStatus instance = new BrowserUserStatus();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Returns null, not an empty status, unless the input starts with START_OBJECT, so callers
    // must handle null.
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
  public void parseField(BrowserUserStatus instance, String fieldName, e_2 jsonParser) throws IOException {
    // Keys match exactly and case-sensitively; "State" or any unknown key leaves the instance
    // unchanged.
    if ("state".equals(fieldName)) {
      instance.state = jsonParser.W(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(BrowserUserStatus object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null fields are omitted rather than written as JSON null.
    if (object.state != null) {
      jsonGenerator.V("state", object.state);
    }
    if (object.token != null) {
      jsonGenerator.V("token", object.token);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
