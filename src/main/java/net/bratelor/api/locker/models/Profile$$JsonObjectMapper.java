/*
 * Converts Profile objects to and from JSON using a streaming Jackson parser and generator, under
 * the LoganSquare JsonMapper contract. parse walks one JSON object key by key and hands each value
 * to parseField. parseField matches the key against a fixed set of names and stores the converted
 * value in the matching public Profile field. parse then calls Profile.applyDefaults, so battery
 * level, monitoring mode and state are not null afterwards. serialize writes the same keys back
 * and leaves out every null field; Date fields on both paths share one cached Date TypeConverter.
 */
package net.bratelor.api.locker.models;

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

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {

  /**
   * Date converter shared by all uses of this mapper; it stays null until getDateTypeConverter
   * first runs.
   */
  private static TypeConverter<Date> dateTypeConverter;

  /**
   * Looks up the converter registered for Date on first use and reuses it afterwards, so parsing
   * and writing of all four Date fields use the same conversion.
   */
  private final static TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public Profile parse(JsonParser jsonParser) throws IOException {
    // The instance is created before the token checks; when the input is not an object it is
    // dropped and null is returned.
    Profile instance = new Profile();
    // A fresh parser has no current token yet, so it is advanced once; a parser that a caller has
    // already positioned is used where it stands.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, for example a JSON null or a number, is skipped together with
    // its children and yields null instead of a Profile.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, reads the key, and moves onto its value before
    // parseField sees it.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of any nested object or array that parseField did not consume, such as the
      // value of an unknown key, so the next nextToken lands on the following key; after a scalar
      // or a fully read array it does nothing.
      jsonParser.skipChildren();
    }
    // Runs only once the whole object has been read, so a key given as null or left out still ends
    // up with its default.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(Profile instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not matched by this chain are ignored here, and their values are skipped by parse; the
    // Date converter reads the value at the current token.
    if ("active_application_modified".equals(fieldName)) {
      instance.activeApplicationModified = getDateTypeConverter().parse(jsonParser);
    } else if ("ageCategory".equals(fieldName)) {
      // The int is narrowed to byte, so values outside -128..127 wrap: 300 becomes 44 and 200
      // becomes -56. Only a literal JSON null keeps the field null.
      instance.ageCategory = jsonParser.currentToken() != JsonToken.VALUE_NULL ? (byte) jsonParser.getValueAsInt() : null;
    } else if ("app_version".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or for an object or array value; numbers
      // and booleans come back as their text.
      instance.appVersion = jsonParser.getValueAsString(null);
    } else if ("applications".equals(fieldName)) {
      // Only a JSON array fills the list; any other value, including null, sets the field to null,
      // and an empty array gives an empty list.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is read as a string, and a null element is stored as null in the list.
          list.add(jsonParser.getValueAsString(null));
        }
        instance.applications = list;
      } else {
        instance.applications = null;
      }
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_modified".equals(fieldName)) {
      instance.avatarModified = getDateTypeConverter().parse(jsonParser);
    } else if ("battery_level".equals(fieldName)) {
      // Same byte narrowing as ageCategory; a null stored here is replaced by 0 in applyDefaults.
      instance.batteryLevel = jsonParser.currentToken() != JsonToken.VALUE_NULL ? (byte) jsonParser.getValueAsInt() : null;
    } else if ("battery_level_modified".equals(fieldName)) {
      instance.batteryLevelModified = getDateTypeConverter().parse(jsonParser);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.getValueAsString(null);
    } else if ("device_model".equals(fieldName)) {
      instance.deviceModel = jsonParser.getValueAsString(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.getValueAsString(null);
    } else if ("geoPosition".equals(fieldName)) {
      instance.geoPosition = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong converts the current value, so a numeric string such as "42" gives 42; only
      // a literal JSON null keeps the field null.
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("app_review_enabled".equals(fieldName)) {
      // A JSON null keeps null rather than false; other values go through getValueAsBoolean, so
      // true reads as true and so does a non-zero integer.
      instance.appReviewEnabled = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("gallery_wifi_required".equals(fieldName)) {
      instance.galleryWifiRequired = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("monitoring_mode".equals(fieldName)) {
      // A null stored here is turned into false by applyDefaults.
      instance.monitoringMode = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    } else if ("last_update_screentime".equals(fieldName)) {
      instance.lastUpdateScreentime = getDateTypeConverter().parse(jsonParser);
    } else if ("module_version".equals(fieldName)) {
      instance.moduleVersion = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("os".equals(fieldName)) {
      instance.os = jsonParser.getValueAsString(null);
    } else if ("os_version".equals(fieldName)) {
      instance.osVersion = jsonParser.getValueAsString(null);
    } else if ("pickups_counter".equals(fieldName)) {
      instance.pickupsCounter = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("registrationId".equals(fieldName)) {
      instance.registrationId = jsonParser.getValueAsString(null);
    } else if ("screentime_counter".equals(fieldName)) {
      instance.screentimeCounter = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("state".equals(fieldName)) {
      // A null stored here is turned into 0 by applyDefaults.
      instance.state = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    } else if ("system_avatar".equals(fieldName)) {
      instance.systemAvatar = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("timeZone".equals(fieldName)) {
      instance.timeZone = jsonParser.getValueAsString(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.getValueAsString(null);
    } else if ("unblockPassword".equals(fieldName)) {
      instance.unblockPassword = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Profile object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, so a caller that has already opened
    // an object can add these fields to it and close it itself.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so a null field and a missing key both read back
    // as null, except for the three fields that applyDefaults fills.
    if (object.activeApplicationModified != null) {
      // The converter writes the field name itself because its third argument is true.
      getDateTypeConverter().serialize(object.activeApplicationModified, "active_application_modified", true, jsonGenerator);
    }
    if (object.ageCategory != null) {
      // The Byte is written as a plain JSON number; for example, 5 gives "ageCategory":5.
      jsonGenerator.writeNumberField("ageCategory", object.ageCategory);
    }
    if (object.appVersion != null) {
      jsonGenerator.writeStringField("app_version", object.appVersion);
    }
    // The list is read once into a local variable, and the array is written only when it is
    // non-null; an empty list gives "applications":[].
    List<String> lslist = object.applications;
    if (lslist != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (String lslistItem : lslist) {
        // Null entries are left out, so ["a", null, "b"] is written as ["a","b"] and the list can
        // come back shorter after a round trip.
        if (lslistItem != null) {
          jsonGenerator.writeString(lslistItem);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    if (object.avatarModified != null) {
      getDateTypeConverter().serialize(object.avatarModified, "avatar_modified", true, jsonGenerator);
    }
    if (object.batteryLevel != null) {
      jsonGenerator.writeNumberField("battery_level", object.batteryLevel);
    }
    if (object.batteryLevelModified != null) {
      getDateTypeConverter().serialize(object.batteryLevelModified, "battery_level_modified", true, jsonGenerator);
    }
    if (object.deviceId != null) {
      jsonGenerator.writeStringField("deviceId", object.deviceId);
    }
    if (object.deviceModel != null) {
      jsonGenerator.writeStringField("device_model", object.deviceModel);
    }
    if (object.gender != null) {
      jsonGenerator.writeStringField("gender", object.gender);
    }
    if (object.geoPosition != null) {
      jsonGenerator.writeStringField("geoPosition", object.geoPosition);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.appReviewEnabled != null) {
      jsonGenerator.writeBooleanField("app_review_enabled", object.appReviewEnabled);
    }
    if (object.galleryWifiRequired != null) {
      jsonGenerator.writeBooleanField("gallery_wifi_required", object.galleryWifiRequired);
    }
    if (object.monitoringMode != null) {
      jsonGenerator.writeBooleanField("monitoring_mode", object.monitoringMode);
    }
    if (object.lastUpdateScreentime != null) {
      getDateTypeConverter().serialize(object.lastUpdateScreentime, "last_update_screentime", true, jsonGenerator);
    }
    if (object.moduleVersion != null) {
      jsonGenerator.writeStringField("module_version", object.moduleVersion);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.os != null) {
      jsonGenerator.writeStringField("os", object.os);
    }
    if (object.osVersion != null) {
      jsonGenerator.writeStringField("os_version", object.osVersion);
    }
    if (object.pickupsCounter != null) {
      jsonGenerator.writeNumberField("pickups_counter", object.pickupsCounter);
    }
    if (object.registrationId != null) {
      jsonGenerator.writeStringField("registrationId", object.registrationId);
    }
    if (object.screentimeCounter != null) {
      jsonGenerator.writeNumberField("screentime_counter", object.screentimeCounter);
    }
    if (object.state != null) {
      jsonGenerator.writeNumberField("state", object.state);
    }
    if (object.systemAvatar != null) {
      jsonGenerator.writeNumberField("system_avatar", object.systemAvatar);
    }
    if (object.timeZone != null) {
      jsonGenerator.writeStringField("timeZone", object.timeZone);
    }
    if (object.token != null) {
      jsonGenerator.writeStringField("token", object.token);
    }
    if (object.unblockPassword != null) {
      jsonGenerator.writeStringField("unblockPassword", object.unblockPassword);
    }
    // Closes the object only when this call opened it above.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
