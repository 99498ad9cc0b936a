/*
 * Converts Profile objects to and from JSON through Jackson's streaming parser and generator, as
 * the LoganSquare mapper for that class. parse walks the object's keys and hands each value to
 * parseField, which matches the key against the known names and stores the converted value. Nested
 * geoPosition values and applications entries go to the GeoPosition and Application mappers, and
 * every date goes to the shared Date converter. After the last key, parse calls applyDefaults, so
 * the fields it fills are never null in a parsed result. serialize writes the same keys back and
 * leaves out any null reference field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {
  /**
   * Date converter cache, filled on first use by getDateTypeConverter; it stays null until a date
   * field is read or written.
   */
  private static TypeConverter<Date> dateTypeConverter;
  /**
   * Mappers for the nested types, looked up once when the class loads and reused by parseField and
   * serialize.
   */
  private static final JsonMapper<GeoPosition> GEOPOSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoPosition.class);
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);

  /**
   * Returns the Date converter registered with LoganSquare, looking it up only when the cache is
   * still empty and storing it for later calls.
   */
  private static TypeConverter<Date> getDateTypeConverter() {
    TypeConverter<Date> typeConverter = Profile$$JsonObjectMapper.dateTypeConverter;
    if (typeConverter != null) {
      return typeConverter;
    }
    TypeConverter<Date> typeConverterFor = LoganSquare.typeConverterFor(Date.class);
    Profile$$JsonObjectMapper.dateTypeConverter = typeConverterFor;
    return typeConverterFor;
  }

  /**
   * Reads one JSON object into a new Profile. When the parser has not started yet (no current
   * token) it is advanced first. A value that is not an object, such as null or an array, is
   * skipped whole and yields null instead of a Profile.
   */
  @Override
  public Profile parse(JsonParser jsonParser) throws java.io.IOException {
    Profile instance = new Profile();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField store it. The skipChildren
    // call afterwards jumps over an object or array value that parseField left unread, such as one
    // under an unknown key. It does nothing when the value was a scalar or was already read up to
    // its closing token, so the next nextToken lands on the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs the @OnJsonParseComplete hook, which turns an absent or null battery_level,
    // monitoring_mode, app_review_enabled, gallery_wifi_required or state into 0 or false. As a
    // result, serializing a parsed Profile always writes these five keys.
    instance.applyDefaults();
    return instance;
  }

  /**
   * Stores the value under the parser cursor into the field named by fieldName; unmatched keys are
   * ignored and leave the instance unchanged. Boxed number and boolean fields become null for a
   * JSON null. geoAccuracy, a plain int, instead takes Jackson's default 0 for null or for a value
   * it cannot convert.
   */
  @Override
  public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
    if ("active_application_modified".equals(fieldName)) {
      instance.activeApplicationModified = getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("ageCategory".equals(fieldName)) {
      // The int is cast to byte, so values outside -128..127 wrap: 200 becomes 200 - 256 = -56.
      instance.ageCategory = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Byte.valueOf((byte) jsonParser.getValueAsInt()) : null;
      return;
    }
    if ("applications".equals(fieldName)) {
      // Anything other than an array, including JSON null, sets applications to null. Each array
      // element is read by the Application mapper, which returns null for a non-object entry, so
      // the list can hold null elements; serialize later skips them.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Application> arrayList = new ArrayList<Application>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          arrayList.add(APPLICATION__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.applications = arrayList;
        return;
      }
      instance.applications = null;
      return;
    }
    if ("avatar".equals(fieldName)) {
      // A null default makes JSON null, and an object or array value, come back as null.
      instance.avatar = jsonParser.getValueAsString(null);
      return;
    }
    if ("avatar_modified".equals(fieldName)) {
      instance.avatarModified = getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("battery_level".equals(fieldName)) {
      instance.batteryLevel = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Byte.valueOf((byte) jsonParser.getValueAsInt()) : null;
      return;
    }
    if ("battery_level_modified".equals(fieldName)) {
      instance.batteryLevelModified = getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("device_model".equals(fieldName)) {
      instance.deviceModel = jsonParser.getValueAsString(null);
      return;
    }
    if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
      return;
    }
    if ("geoAccuracy".equals(fieldName)) {
      instance.geoAccuracy = jsonParser.getValueAsInt();
      return;
    }
    if ("geoPosition".equals(fieldName)) {
      // The nested mapper reads the whole object through its closing brace; a JSON null gives a
      // null geoPosition.
      instance.geoPosition = GEOPOSITION__JSONOBJECTMAPPER.parse(jsonParser);
      return;
    }
    if ("geoPositionModificationDate".equals(fieldName)) {
      instance.geoPositionModificationDate = getDateTypeConverter().parse(jsonParser);
      return;
    }
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("app_review_enabled".equals(fieldName)) {
      // Only JSON null leaves the field null here, and applyDefaults then turns that into false.
      instance.appReviewEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
      return;
    }
    if ("gallery_wifi_required".equals(fieldName)) {
      instance.galleryWifiRequired = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
      return;
    }
    if ("monitoring_mode".equals(fieldName)) {
      instance.monitoringMode = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Boolean.valueOf(jsonParser.getValueAsBoolean()) : null;
      return;
    }
    if ("module_version".equals(fieldName)) {
      instance.moduleVersion = jsonParser.getValueAsString(null);
      return;
    }
    if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
      return;
    }
    if ("os".equals(fieldName)) {
      instance.os = jsonParser.getValueAsString(null);
      return;
    }
    if ("screen_time".equals(fieldName)) {
      instance.screenTime = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
      return;
    }
    if ("state".equals(fieldName)) {
      instance.state = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Integer.valueOf(jsonParser.getValueAsInt()) : null;
      return;
    }
    if ("system_avatar".equals(fieldName)) {
      instance.systemAvatar = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
      return;
    }
    if ("timeZone".equals(fieldName)) {
      instance.timeZone = jsonParser.getValueAsString(null);
      return;
    }
    if ("unblockPassword".equals(fieldName)) {
      instance.unblockPassword = jsonParser.getValueAsString(null);
    }
  }

  /**
   * Writes the profile's fields as JSON keys. With writeStartAndEnd false, the braces are left to
   * the caller, so the keys land in an object the caller has already opened. A null reference
   * field is left out rather than written as null, so on reading back it behaves like an absent
   * key.
   */
  @Override
  public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.activeApplicationModified != null) {
      // The true argument makes the converter write the key before the formatted date.
      getDateTypeConverter().serialize(object.activeApplicationModified, "active_application_modified", true, jsonGenerator);
    }
    Byte b = object.ageCategory;
    if (b != null) {
      jsonGenerator.writeNumberField("ageCategory", b.byteValue());
    }
    List<Application> list = object.applications;
    if (list != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      // Null elements are dropped, so a list of three with one null is written as a two-element
      // array.
      for (Application element : list) {
        if (element != null) {
          APPLICATION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String str = object.avatar;
    if (str != null) {
      jsonGenerator.writeStringField("avatar", str);
    }
    if (object.avatarModified != null) {
      getDateTypeConverter().serialize(object.avatarModified, "avatar_modified", true, jsonGenerator);
    }
    Byte b2 = object.batteryLevel;
    if (b2 != null) {
      jsonGenerator.writeNumberField("battery_level", b2.byteValue());
    }
    if (object.batteryLevelModified != null) {
      getDateTypeConverter().serialize(object.batteryLevelModified, "battery_level_modified", true, jsonGenerator);
    }
    String str2 = object.deviceModel;
    if (str2 != null) {
      jsonGenerator.writeStringField("device_model", str2);
    }
    String str3 = object.gender;
    if (str3 != null) {
      jsonGenerator.writeStringField("gender", str3);
    }
    // geoAccuracy is a primitive int, so it is always written, as 0 when never set.
    jsonGenerator.writeNumberField("geoAccuracy", object.geoAccuracy);
    if (object.geoPosition != null) {
      jsonGenerator.writeFieldName("geoPosition");
      GEOPOSITION__JSONOBJECTMAPPER.serialize(object.geoPosition, jsonGenerator, true);
    }
    if (object.geoPositionModificationDate != null) {
      getDateTypeConverter().serialize(object.geoPositionModificationDate, "geoPositionModificationDate", true, jsonGenerator);
    }
    Long l = object.id;
    if (l != null) {
      jsonGenerator.writeNumberField("id", l);
    }
    Boolean bool = object.appReviewEnabled;
    if (bool != null) {
      jsonGenerator.writeBooleanField("app_review_enabled", bool);
    }
    Boolean bool2 = object.galleryWifiRequired;
    if (bool2 != null) {
      jsonGenerator.writeBooleanField("gallery_wifi_required", bool2);
    }
    Boolean bool3 = object.monitoringMode;
    if (bool3 != null) {
      jsonGenerator.writeBooleanField("monitoring_mode", bool3);
    }
    String str4 = object.moduleVersion;
    if (str4 != null) {
      jsonGenerator.writeStringField("module_version", str4);
    }
    String str5 = object.name;
    if (str5 != null) {
      jsonGenerator.writeStringField("name", str5);
    }
    String str6 = object.os;
    if (str6 != null) {
      jsonGenerator.writeStringField("os", str6);
    }
    Integer num = object.screenTime;
    if (num != null) {
      jsonGenerator.writeNumberField("screen_time", num.intValue());
    }
    Integer num2 = object.state;
    if (num2 != null) {
      jsonGenerator.writeNumberField("state", num2.intValue());
    }
    Long l2 = object.systemAvatar;
    if (l2 != null) {
      jsonGenerator.writeNumberField("system_avatar", l2);
    }
    String str7 = object.timeZone;
    if (str7 != null) {
      jsonGenerator.writeStringField("timeZone", str7);
    }
    String str8 = object.unblockPassword;
    if (str8 != null) {
      jsonGenerator.writeStringField("unblockPassword", str8);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
