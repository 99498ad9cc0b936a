/*
 * Converts ProfileGeoTrackLocation objects to and from JSON with the same flow as the other
 * mappers. parse checks for an object and loops over its fields, handing each value to parseField,
 * then returns the instance without any post-parse hook. The nested "location" value goes to the
 * GeoPosition mapper in both directions. "last_visited" is read and written by a Date converter
 * that is looked up once and kept in a static field. serialize leaves out null reference fields
 * and always writes the int counter.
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

public final class ProfileGeoTrackLocation$$JsonObjectMapper extends JsonMapper<ProfileGeoTrackLocation> {
  private static final JsonMapper<GeoPosition> NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoPosition.class);

  /**
   * Stays null until last_visited is first read or written, then holds the converter returned by
   * the getter below.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static final TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileGeoTrackLocation parse(JsonParser jsonParser) throws IOException {
    ProfileGeoTrackLocation instance = new ProfileGeoTrackLocation();
    // Moves a parser that has not been advanced onto its first token. A parser already on a value,
    // as in a nested call, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unread nested object or array, such as one under an unknown key, so the loop
      // resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGeoTrackLocation instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored.
    if ("address".equals(fieldName)) {
      instance.address = jsonParser.getValueAsString(null);
    } else if ("counter".equals(fieldName)) {
      instance.counter = jsonParser.getIntValue();
    } else if ("id".equals(fieldName)) {
      // The ternary's result is a boxed Long, so a JSON null gives null rather than 0.
      instance.locationId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("last_visited".equals(fieldName)) {
      instance.lastVisited = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("location".equals(fieldName)) {
      // Gives null when the value is not an object.
      instance.location = NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("location_name".equals(fieldName)) {
      instance.locationName = jsonParser.getValueAsString(null);
    } else if ("profile".equals(fieldName)) {
      instance.profileId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("type_name".equals(fieldName)) {
      instance.typeName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileGeoTrackLocation object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.address != null) {
      jsonGenerator.writeStringField("address", object.address);
    }
    // counter is written even when it is 0.
    jsonGenerator.writeNumberField("counter", object.counter);
    if (object.locationId != null) {
      jsonGenerator.writeNumberField("id", object.locationId.longValue());
    }
    if (object.lastVisited != null) {
      // Passing true makes the converter write the "last_visited" key as well as the value.
      getjava_util_Date_type_converter().serialize(object.lastVisited, "last_visited", true, jsonGenerator);
    }
    if (object.location != null) {
      jsonGenerator.writeFieldName("location");
      NET_BRATELOR_API_PARENT_MODELS_GEOPOSITION__JSONOBJECTMAPPER.serialize(object.location, jsonGenerator, true);
    }
    if (object.locationName != null) {
      jsonGenerator.writeStringField("location_name", object.locationName);
    }
    if (object.profileId != null) {
      jsonGenerator.writeNumberField("profile", object.profileId.longValue());
    }
    if (object.typeName != null) {
      jsonGenerator.writeStringField("type_name", object.typeName);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
