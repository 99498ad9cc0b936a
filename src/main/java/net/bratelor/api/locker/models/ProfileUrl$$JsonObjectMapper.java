package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * The transient fields are never read or written here; after a round trip, actionType and
 * reasonType are recomputed from action and reason.
 */
public final class ProfileUrl$$JsonObjectMapper extends JsonMapper<ProfileUrl> {
  @Override
  public ProfileUrl parse(e_2 jsonParser) throws IOException {
    ProfileUrl instance = new ProfileUrl();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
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
    // This sits after the loop so that the order of action and reason in the input doesn't matter.
    // The null return above skips it.
    instance.resolveTypes();
    return instance;
  }

  @Override
  public void parseField(ProfileUrl instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.W(null);
    } else if ("body".equals(fieldName)) {
      instance.body = jsonParser.W(null);
    } else if ("cookie".equals(fieldName)) {
      instance.cookie = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      instance.id = (jsonParser.j()) != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("method".equals(fieldName)) {
      instance.method = jsonParser.W(null);
    } else if ("reason".equals(fieldName)) {
      instance.reason = jsonParser.W(null);
    } else if ("referer".equals(fieldName)) {
      instance.referer = jsonParser.W(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileUrl object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Only the string forms of action and reason are written. Changing actionType or reasonType
    // alone doesn't reach the output.
    if (object.action != null) {
      jsonGenerator.V("action", object.action);
    }
    if (object.body != null) {
      jsonGenerator.V("body", object.body);
    }
    if (object.cookie != null) {
      jsonGenerator.V("cookie", object.cookie);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.method != null) {
      jsonGenerator.V("method", object.method);
    }
    if (object.reason != null) {
      jsonGenerator.V("reason", object.reason);
    }
    if (object.referer != null) {
      jsonGenerator.V("referer", object.referer);
    }
    if (object.url != null) {
      jsonGenerator.V("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
