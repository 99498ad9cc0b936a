/*
 * Reads and writes Application as JSON. parse steps through one object, passes each field to
 * parseField and returns null for input that is not an object. categories is read as a list of
 * Long and the rest as scalars. serialize writes the categories array first and then the scalar
 * fields, leaving out null ones but always writing the three primitive fields.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Application$$JsonObjectMapper extends JsonMapper<Application> {
  @Override
  public Application parse(JsonParser jsonParser) throws IOException {
    Application instance = new Application();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(Application instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every name except categories goes to the scalar branches below, and categories takes the
    // array branches after them.
    if (!"categories".equals(fieldName)) {
      if ("code".equals(fieldName)) {
        instance.code = jsonParser.getValueAsString(null);
      }
      else if ("id".equals(fieldName)) {
        // A JSON null keeps id null, and anything else is converted by getValueAsLong.
        instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
      }
      else if ("installer_package_name".equals(fieldName)) {
        instance.installerPackageName = jsonParser.getValueAsString(null);
      }
      else if ("is_system".equals(fieldName)) {
        // isSystem is primitive, so a JSON null or a value that cannot be converted becomes false,
        // just as mode and versionCode become 0.
        instance.isSystem = jsonParser.getValueAsBoolean();
      }
      else if ("mode".equals(fieldName)) {
        instance.mode = jsonParser.getValueAsInt();
      }
      else if ("name".equals(fieldName)) {
        instance.name = jsonParser.getValueAsString(null);
      }
      else if ("os".equals(fieldName)) {
        instance.os = jsonParser.getValueAsString(null);
      }
      else if ("version_code".equals(fieldName)) {
        instance.versionCode = jsonParser.getValueAsInt();
      }
      else if ("version_name".equals(fieldName)) {
        instance.versionName = jsonParser.getValueAsString(null);
      }
    }
    else if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
      // A new list is built for each array, so [] yields an empty list rather than null.
      ArrayList<Long> collection;
      collection = new ArrayList<Long>();
      while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
        // Null elements are kept as null entries, so [4, null, 9] reads as three entries, and
        // other elements go through getValueAsLong.
        Long value = jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
        collection.add(value);
      }
      instance.categories = collection;
    }
    else {
      // A JSON null or any value that is not an array clears categories.
      instance.categories = null;
    }
  }

  @Override
  public void serialize(Application object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null entries are skipped on output, so a list read from [4, null, 9] is written as [4, 9].
    List<Long> lslocalcategories = object.categories;
    if (lslocalcategories != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();

      for (Long _item : lslocalcategories) {
        if (_item != null) {
          jsonGenerator.writeNumber(_item);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.installerPackageName != null) {
      jsonGenerator.writeStringField("installer_package_name", object.installerPackageName);
    }
    // Primitive fields are written every time, false and 0 included.
    jsonGenerator.writeBooleanField("is_system", object.isSystem);
    jsonGenerator.writeNumberField("mode", object.mode);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.os != null) {
      jsonGenerator.writeStringField("os", object.os);
    }
    jsonGenerator.writeNumberField("version_code", object.versionCode);
    if (object.versionName != null) {
      jsonGenerator.writeStringField("version_name", object.versionName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
