package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.Date;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
  private static TypeConverter<Date> java_util_Date_type_converter;

  // The converter is looked up on first use, not when the class loads
  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    // Not synchronized. Concurrent first calls may each look up the converter, and the last
    // assignment stands.
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Device parse(e_2 jsonParser) throws IOException {
    Device instance = new Device();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Input other than START_OBJECT returns null, not an empty Device.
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
  public void parseField(Device instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("creation_date".equals(fieldName)) {
      // Both date fields share the one cached converter.
      instance.creationDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // VALUE_NULL yields a null id and never reaches the numeric read.
      instance.id = jsonParser.j() == g_2.VALUE_NULL ? null : Long.valueOf(jsonParser.U());
    } else if ("model".equals(fieldName)) {
      instance.model = jsonParser.W(null);
    } else if ("modification_date".equals(fieldName)) {
      instance.modificationDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.W(null);
    } else if ("push_token".equals(fieldName)) {
      instance.pushToken = jsonParser.W(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.W(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Device object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // The converter writes the field itself under the key passed to it. A null date is omitted, so
    // parsing the output leaves it null.
    if (object.creationDate != null) {
      getjava_util_Date_type_converter().serialize(object.creationDate, "creation_date", true, jsonGenerator);
    }
    Long value = object.id;
    if (value != null) {
      jsonGenerator.R("id", value);
    }
    // Null strings are omitted rather than written, as with every optional field here.
    String value2 = object.model;
    if (value2 != null) {
      jsonGenerator.V("model", value2);
    }
    if (object.modificationDate != null) {
      getjava_util_Date_type_converter().serialize(object.modificationDate, "modification_date", true, jsonGenerator);
    }
    String value3 = object.platform;
    if (value3 != null) {
      jsonGenerator.V("platform", value3);
    }
    String value4 = object.pushToken;
    if (value4 != null) {
      jsonGenerator.V("push_token", value4);
    }
    String value5 = object.uuid;
    if (value5 != null) {
      jsonGenerator.V("uuid", value5);
    }
    String value6 = object.version;
    if (value6 != null) {
      jsonGenerator.V("version", value6);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
