/*
 * Turns JSON objects into ProfileApplicationTop instances and back, reading and writing the public
 * fields directly under their snake_case keys. parse walks the object token by token and passes
 * each key to parseField, which fills one field. parseField hands the nested application_object to
 * the shared Application mapper and the date to the Date type converter. serialize writes the same
 * keys and leaves out any field whose value is null. It can also be told to omit the surrounding
 * braces, so a caller can merge the fields into an object it is already writing.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileApplicationTop$$JsonObjectMapper extends JsonMapper<ProfileApplicationTop> {
  /**
   * Cached Date converter, looked up lazily by getjava_util_Date_type_converter on first use; read
   * it only through that getter, since it stays null until then.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;
  /**
   * Mapper for the nested Application object, looked up once when this class is initialised and
   * reused by both parseField and serialize.
   */
  private static final JsonMapper<Application> NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileApplicationTop parse(JsonParser jsonParser) throws IOException {
    ProfileApplicationTop instance = new ProfileApplicationTop();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as JSON null or a number, yields null rather than an empty
    // instance; skipChildren moves past it if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the whole value when it is an object or array that parseField left unread, for
      // example under an unknown key; after a value parseField consumed, the parser sits on its
      // end token and this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileApplicationTop instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      // A JSON null keeps the field null instead of turning into 0; any other value is read as a
      // long.
      instance.application = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("application_object".equals(fieldName)) {
      instance.applicationObject = NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("duration".equals(fieldName)) {
      // duration is a primitive int, so a null or non-numeric value becomes 0 here.
      instance.duration = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("ranges".equals(fieldName)) {
      // Only an array fills ranges; any other token, including null, sets it to null. Null
      // elements inside the array are kept as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> lslistList = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          String lslistItem;
          lslistItem = jsonParser.getValueAsString(null);
          lslistList.add(lslistItem);
        }
        instance.ranges = lslistList;
      } else {
        instance.ranges = null;
      }
    }
  }

  @Override
  public void serialize(ProfileApplicationTop object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    if (object.application != null) {
      jsonGenerator.writeNumberField("application", object.application);
    }

    if (object.applicationObject != null) {
      jsonGenerator.writeFieldName("application_object");
      NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER.serialize(object.applicationObject, jsonGenerator, true);
    }

    if (object.date != null) {
      getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
    }

    // duration is written even when 0, unlike the nullable fields around it, so a duration that
    // was absent on parse comes back out as "duration": 0.
    jsonGenerator.writeNumberField("duration", object.duration);
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }

    List<String> lslist = object.ranges;
    if (lslist != null) {
      jsonGenerator.writeFieldName("ranges");
      jsonGenerator.writeStartArray();

      for (String lslistElement : lslist) {
        // Null entries are dropped, so ranges parsed from ["a", null] are written back as ["a"].
        if (lslistElement != null) {
          jsonGenerator.writeString(lslistElement);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
