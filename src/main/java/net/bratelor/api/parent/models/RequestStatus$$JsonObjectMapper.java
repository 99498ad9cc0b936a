package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * There is no parent mapper; parseField covers all three fields itself.
 */
public final class RequestStatus$$JsonObjectMapper extends JsonMapper<RequestStatus> { 
  @Override
  public RequestStatus parse(e_2 jsonParser) throws IOException {
    RequestStatus instance = new RequestStatus();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // A non-object value returns null.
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
  public void parseField(RequestStatus instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("found".equals(fieldName)) {

      instance.found = jsonParser.O();
    } else if ("status".equals(fieldName)) {

      instance.status = jsonParser.W(null);
    } else if ("url".equals(fieldName)) {

      // Keys other than found, status and url are not stored anywhere.
      instance.url = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(RequestStatus object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }

    // found is always written, even when false; status and url are written only when non-null.
    jsonGenerator.e("found", object.found);

    String valueToSerialize;
    valueToSerialize = object.status;
    if (valueToSerialize != null) {
      jsonGenerator.V("status", valueToSerialize);
    }

    valueToSerialize = object.url;
    if (valueToSerialize != null) {
      jsonGenerator.V("url", valueToSerialize);
    }

    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
