package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class Profile$$JsonObjectMapper extends JsonMapper<Profile> {

  /**
   * Looked up on first use and cached. The unsynchronized check may run the lookup more than once
   * under concurrent use.
   */
  private static TypeConverter<Date> dateTypeConverter;

  private final static TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public Profile parse(e_2 jsonParser) throws IOException {
    Profile instance = new Profile();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Any input whose token is not START_OBJECT makes parse return null, not an empty Profile, and
    // applyDefaults is not run. Callers must handle null.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // A key that matches no branch in parseField leaves the instance unchanged.
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    // Runs after every field, so an explicit JSON null for battery_level, monitoring_mode or state
    // still ends as 0, false and 0.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(Profile instance, String fieldName, e_2 jsonParser) throws IOException {
    // snake_case keys come from the naming policy. ageCategory, deviceId, geoPosition,
    // registrationId, timeZone and unblockPassword use their explicit camelCase names.
    if ("active_application_modified".equals(fieldName)) {
      instance.activeApplicationModified = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("ageCategory".equals(fieldName)) {
      // The int value is narrowed to byte, so anything outside -128..127 wraps. For example, 300
      // becomes 44.
      instance.ageCategory = jsonParser.j() != g_2.VALUE_NULL ? (byte) jsonParser.S() : null;
    } else if ("app_version".equals(fieldName)) {
      instance.appVersion = jsonParser.W(null);
    } else if ("applications".equals(fieldName)) {
      // A value that is not an array, JSON null included, gives null rather than an empty list.
      if (jsonParser.j() == g_2.START_ARRAY) {
        ArrayList<String> list = new ArrayList<String>();
        while (jsonParser.Y() != g_2.END_ARRAY) {
          list.add(jsonParser.W(null));
        }
        instance.applications = list;
      } else {
        instance.applications = null;
      }
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.W(null);
    } else if ("avatar_modified".equals(fieldName)) {
      instance.avatarModified = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("battery_level".equals(fieldName)) {
      // Narrowed to byte the same way as ageCategory. A null here is replaced by 0 in
      // applyDefaults.
      instance.batteryLevel = jsonParser.j() != g_2.VALUE_NULL ? (byte) jsonParser.S() : null;
    } else if ("battery_level_modified".equals(fieldName)) {
      instance.batteryLevelModified = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("deviceId".equals(fieldName)) {
      instance.deviceId = jsonParser.W(null);
    } else if ("device_model".equals(fieldName)) {
      instance.deviceModel = jsonParser.W(null);
    } else if ("gender".equals(fieldName)) {
      instance.gender = jsonParser.W(null);
    } else if ("geoPosition".equals(fieldName)) {
      instance.geoPosition = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      // A missing or null id stays null, and compareTo then throws for that profile.
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("app_review_enabled".equals(fieldName)) {
      instance.appReviewEnabled = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.O() : null;
    } else if ("gallery_wifi_required".equals(fieldName)) {
      instance.galleryWifiRequired = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.O() : null;
    } else if ("monitoring_mode".equals(fieldName)) {
      instance.monitoringMode = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.O() : null;
    } else if ("last_update_screentime".equals(fieldName)) {
      instance.lastUpdateScreentime = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("module_version".equals(fieldName)) {
      instance.moduleVersion = jsonParser.W(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    } else if ("os".equals(fieldName)) {
      instance.os = jsonParser.W(null);
    } else if ("os_version".equals(fieldName)) {
      instance.osVersion = jsonParser.W(null);
    } else if ("pickups_counter".equals(fieldName)) {
      instance.pickupsCounter = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.S() : null;
    } else if ("registrationId".equals(fieldName)) {
      instance.registrationId = jsonParser.W(null);
    } else if ("screentime_counter".equals(fieldName)) {
      instance.screentimeCounter = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.S() : null;
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.S() : null;
    } else if ("system_avatar".equals(fieldName)) {
      instance.systemAvatar = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("timeZone".equals(fieldName)) {
      instance.timeZone = jsonParser.W(null);
    } else if ("token".equals(fieldName)) {
      instance.token = jsonParser.W(null);
    } else if ("unblockPassword".equals(fieldName)) {
      instance.unblockPassword = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Profile object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // The opening and closing writes are guarded by the same flag, so both are written or both
    // skipped.
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null fields are omitted rather than written as JSON null. carrierName is never written.
    if (object.activeApplicationModified != null) {
      getDateTypeConverter().serialize(object.activeApplicationModified, "active_application_modified", true, jsonGenerator);
    }
    if (object.ageCategory != null) {
      jsonGenerator.Q("ageCategory", object.ageCategory);
    }
    if (object.appVersion != null) {
      jsonGenerator.V("app_version", object.appVersion);
    }
    // A null list omits the key, and an empty list writes an empty array. Null elements are
    // dropped, so ["a", null, "b"] is written with two elements and later indices shift.
    List<String> lslist = object.applications;
    if (lslist != null) {
      jsonGenerator.n("applications");
      jsonGenerator.S();
      for (String lslistItem : lslist) {
        if (lslistItem != null) {
          jsonGenerator.U(lslistItem);
        }
      }
      jsonGenerator.f();
    }
    if (object.avatar != null) {
      jsonGenerator.V("avatar", object.avatar);
    }
    if (object.avatarModified != null) {
      getDateTypeConverter().serialize(object.avatarModified, "avatar_modified", true, jsonGenerator);
    }
    if (object.batteryLevel != null) {
      jsonGenerator.Q("battery_level", object.batteryLevel);
    }
    if (object.batteryLevelModified != null) {
      getDateTypeConverter().serialize(object.batteryLevelModified, "battery_level_modified", true, jsonGenerator);
    }
    if (object.deviceId != null) {
      jsonGenerator.V("deviceId", object.deviceId);
    }
    if (object.deviceModel != null) {
      jsonGenerator.V("device_model", object.deviceModel);
    }
    if (object.gender != null) {
      jsonGenerator.V("gender", object.gender);
    }
    if (object.geoPosition != null) {
      jsonGenerator.V("geoPosition", object.geoPosition);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    if (object.appReviewEnabled != null) {
      jsonGenerator.e("app_review_enabled", object.appReviewEnabled);
    }
    if (object.galleryWifiRequired != null) {
      jsonGenerator.e("gallery_wifi_required", object.galleryWifiRequired);
    }
    if (object.monitoringMode != null) {
      jsonGenerator.e("monitoring_mode", object.monitoringMode);
    }
    if (object.lastUpdateScreentime != null) {
      getDateTypeConverter().serialize(object.lastUpdateScreentime, "last_update_screentime", true, jsonGenerator);
    }
    if (object.moduleVersion != null) {
      jsonGenerator.V("module_version", object.moduleVersion);
    }
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    if (object.os != null) {
      jsonGenerator.V("os", object.os);
    }
    if (object.osVersion != null) {
      jsonGenerator.V("os_version", object.osVersion);
    }
    if (object.pickupsCounter != null) {
      jsonGenerator.Q("pickups_counter", object.pickupsCounter);
    }
    if (object.registrationId != null) {
      jsonGenerator.V("registrationId", object.registrationId);
    }
    if (object.screentimeCounter != null) {
      jsonGenerator.Q("screentime_counter", object.screentimeCounter);
    }
    if (object.state != null) {
      jsonGenerator.Q("state", object.state);
    }
    if (object.systemAvatar != null) {
      jsonGenerator.R("system_avatar", object.systemAvatar);
    }
    if (object.timeZone != null) {
      jsonGenerator.V("timeZone", object.timeZone);
    }
    if (object.token != null) {
      jsonGenerator.V("token", object.token);
    }
    if (object.unblockPassword != null) {
      jsonGenerator.V("unblockPassword", object.unblockPassword);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
