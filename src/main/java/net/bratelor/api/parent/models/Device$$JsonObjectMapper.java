/*
 * Maps Device between JSON and its fields. parse walks one JSON object key by key, and parseField
 * reads the id as a nullable Long, the two dates through a Date TypeConverter and the rest as
 * strings. serialize writes back only the fields that are non-null. The Date converter is the only
 * shared state: it sits in a static field that the getter fills on its first call, and both
 * directions reuse it.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.Date;

public final class Device$$JsonObjectMapper extends JsonMapper<Device> {
  /**
   * Starts null and is read only through the getter below, which fills it before use.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  // The converter is looked up on first use, not when the class loads
  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Device parse(JsonParser jsonParser) throws IOException {
    Device instance = new Device();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Device instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("creation_date".equals(fieldName)) {
      // The field takes whatever the TypeConverter registered with LoganSquare for Date returns;
      // the date format is not set in this class.
      instance.creationDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null; any other value goes through getValueAsLong.
      instance.id = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("model".equals(fieldName)) {
      // getValueAsString(null) returns null for a JSON null or an object or array value, and the
      // text of any other scalar, so "model": 3 reads as "3".
      instance.model = jsonParser.getValueAsString(null);
    } else if ("modification_date".equals(fieldName)) {
      instance.modificationDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("platform".equals(fieldName)) {
      instance.platform = jsonParser.getValueAsString(null);
    } else if ("push_token".equals(fieldName)) {
      instance.pushToken = jsonParser.getValueAsString(null);
    } else if ("uuid".equals(fieldName)) {
      instance.uuid = jsonParser.getValueAsString(null);
    } else if ("version".equals(fieldName)) {
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Device object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.creationDate != null) {
      // The converter writes the key itself because true is passed for writing the field name; a
      // null date writes no key at all.
      getjava_util_Date_type_converter().serialize(object.creationDate, "creation_date", true, jsonGenerator);
    }
    // Each optional field is skipped when null, so absent keys stay absent and no explicit nulls
    // appear in the output.
    Long value = object.id;
    if (value != null) {
      jsonGenerator.writeNumberField("id", value);
    }
    String value2 = object.model;
    if (value2 != null) {
      jsonGenerator.writeStringField("model", value2);
    }
    if (object.modificationDate != null) {
      getjava_util_Date_type_converter().serialize(object.modificationDate, "modification_date", true, jsonGenerator);
    }
    String value3 = object.platform;
    if (value3 != null) {
      jsonGenerator.writeStringField("platform", value3);
    }
    String value4 = object.pushToken;
    if (value4 != null) {
      jsonGenerator.writeStringField("push_token", value4);
    }
    String value5 = object.uuid;
    if (value5 != null) {
      jsonGenerator.writeStringField("uuid", value5);
    }
    String value6 = object.version;
    if (value6 != null) {
      jsonGenerator.writeStringField("version", value6);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
