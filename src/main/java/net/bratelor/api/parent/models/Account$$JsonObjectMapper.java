package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Account$$JsonObjectMapper extends JsonMapper<Account> {
  private static TypeConverter<java.util.Date> java_util_Date_type_converter;

  /**
   * Looks up the Date converter on first use and keeps it in a static field shared by every
   * instance of this mapper.
   */
  private static final TypeConverter<java.util.Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(java.util.Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Account parse(JsonParser jp) throws IOException {
    // Returns null, not an empty Account, when the input is not a JSON object.
    Account instance = new Account();
    if (jp.j() == null) {
      jp.Y();
    }
    if (jp.j() != JsonToken.START_OBJECT) {
      jp.Z();
      return null;
    }
    // One pass per key until END_OBJECT. parseField receives each key together with its value.
    while (jp.Y() != JsonToken.END_OBJECT) {
      String fieldName = jp.f();
      jp.Y();
      parseField(instance, fieldName, jp);
      jp.Z();
    }
    // Defaults are applied only after the last key, so a flag sent as JSON null also becomes
    // false.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(Account instance, String fieldName, JsonParser jp) throws IOException {
    // Each key matches at most one branch, so branch order does not matter. An unknown key matches
    // none and changes no field.
    if ("email".equals(fieldName)) {
      instance.email = jp.W(null);
    }
    else if ("emails".equals(fieldName)) {
      // Any non-array value, including null, sets emails to null rather than to an empty list.
      // Null elements inside the array are kept: [1,null] gives a list of size 2.
      if (jp.j() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Integer> collection0 = new java.util.ArrayList<Integer>();
        while (jp.Y() != JsonToken.END_ARRAY) {
          Integer item1;
          if (jp.j() == JsonToken.VALUE_NULL) {
            item1 = null;
          }
          else {
            item1 = jp.S();
          }
          collection0.add(item1);
        }
        instance.emails = collection0;
      }
      else {
        instance.emails = null;
      }
    }
    else if ("fast_login".equals(fieldName)) {
      instance.fastLogin = jp.W(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jp.W(null);
    }
    else if ("id".equals(fieldName)) {
      Long parsed0;
      // JSON null gives a null id, and applyDefaults leaves id alone.
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed0 = jp.U();
      }
      else {
        parsed0 = null;
      }
      instance.id = parsed0;
    }
    else if ("is_application_enabled".equals(fieldName)) {
      Boolean parsed1;
      // Every flag branch below handles null the same way. A JSON null stores null here, and
      // applyDefaults later turns it into false. betaAccount is the exception and stays null.
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed1 = jp.O();
      }
      else {
        parsed1 = null;
      }
      instance.applicationEnabled = parsed1;
    }
    else if ("is_beta_account".equals(fieldName)) {
      Boolean parsed2;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed2 = jp.O();
      }
      else {
        parsed2 = null;
      }
      instance.betaAccount = parsed2;
    }
    else if ("is_screencap_enabled".equals(fieldName)) {
      Boolean parsed3;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed3 = jp.O();
      }
      else {
        parsed3 = null;
      }
      instance.screencapEnabled = parsed3;
    }
    else if ("is_communication_enabled".equals(fieldName)) {
      Boolean parsed4;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed4 = jp.O();
      }
      else {
        parsed4 = null;
      }
      instance.communicationEnabled = parsed4;
    }
    else if ("is_gallery_enabled".equals(fieldName)) {
      Boolean parsed5;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed5 = jp.O();
      }
      else {
        parsed5 = null;
      }
      instance.galleryEnabled = parsed5;
    }
    else if ("is_geo_enabled".equals(fieldName)) {
      Boolean parsed6;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed6 = jp.O();
      }
      else {
        parsed6 = null;
      }
      instance.geoEnabled = parsed6;
    }
    else if ("is_internet_enabled".equals(fieldName)) {
      Boolean parsed7;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed7 = jp.O();
      }
      else {
        parsed7 = null;
      }
      instance.internetEnabled = parsed7;
    }
    else if ("is_social_enabled".equals(fieldName)) {
      Boolean parsed8;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed8 = jp.O();
      }
      else {
        parsed8 = null;
      }
      instance.socialEnabled = parsed8;
    }
    else if ("is_geotrack_enabled".equals(fieldName)) {
      Boolean parsed9;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed9 = jp.O();
      }
      else {
        parsed9 = null;
      }
      instance.geotrackEnabled = parsed9;
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jp.W(null);
    }
    else if ("locale".equals(fieldName)) {
      instance.locale = jp.W(null);
    }
    else if ("max_profile_count".equals(fieldName)) {
      Integer parsed10;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed10 = jp.S();
      }
      else {
        parsed10 = null;
      }
      instance.maxProfileCount = parsed10;
    }
    else if ("password".equals(fieldName)) {
      instance.password = jp.W(null);
    }
    else if ("profile_count".equals(fieldName)) {
      Integer parsed11;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed11 = jp.S();
      }
      else {
        parsed11 = null;
      }
      instance.profileCount = parsed11;
    }
    else if ("profiles".equals(fieldName)) {
      if (jp.j() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Long> collection2 = new java.util.ArrayList<Long>();
        while (jp.Y() != JsonToken.END_ARRAY) {
          Long item3;
          if (jp.j() == JsonToken.VALUE_NULL) {
            item3 = null;
          }
          else {
            item3 = jp.U();
          }
          collection2.add(item3);
        }
        instance.profiles = collection2;
      }
      else {
        instance.profiles = null;
      }
    }
    else if ("tariff".equals(fieldName)) {
      Long parsed12;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed12 = jp.U();
      }
      else {
        parsed12 = null;
      }
      instance.tariff = parsed12;
    }
    else if ("tariff_end_date".equals(fieldName)) {
      // Null values and date formats are handled by the registered Date converter.
      instance.tariffEndDate = getjava_util_Date_type_converter().parse(jp);
    }
    else if ("time_zone".equals(fieldName)) {
      instance.timeZone = jp.W(null);
    }
    else if ("user_hash".equals(fieldName)) {
      instance.userHash = jp.W(null);
    }
  }

  @Override
  public void serialize(Account object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.T();
    }
    // Null fields are omitted rather than written as null. After parsing, flags are false rather
    // than null, so every flag except a missing betaAccount is written back.
    if (object.email != null) {
      jgen.V("email", object.email);
    }
    // Null elements are skipped, so [1,null,2] is written as [1,2]. An empty list still produces
    // an empty array, while a null list omits the key.
    java.util.List<Integer> list0 = object.emails;
    if (list0 != null) {
      jgen.n("emails");
      jgen.S();
      for (Integer element0 : list0) {
        if (element0 != null) {
          jgen.M(element0.intValue());
        }
      }
      jgen.f();
    }
    if (object.fastLogin != null) {
      jgen.V("fast_login", object.fastLogin);
    }
    if (object.firstName != null) {
      jgen.V("first_name", object.firstName);
    }
    if (object.id != null) {
      jgen.R("id", object.id);
    }
    if (object.applicationEnabled != null) {
      jgen.e("is_application_enabled", object.applicationEnabled);
    }
    if (object.betaAccount != null) {
      jgen.e("is_beta_account", object.betaAccount);
    }
    if (object.screencapEnabled != null) {
      jgen.e("is_screencap_enabled", object.screencapEnabled);
    }
    if (object.communicationEnabled != null) {
      jgen.e("is_communication_enabled", object.communicationEnabled);
    }
    if (object.galleryEnabled != null) {
      jgen.e("is_gallery_enabled", object.galleryEnabled);
    }
    if (object.geoEnabled != null) {
      jgen.e("is_geo_enabled", object.geoEnabled);
    }
    if (object.internetEnabled != null) {
      jgen.e("is_internet_enabled", object.internetEnabled);
    }
    if (object.socialEnabled != null) {
      jgen.e("is_social_enabled", object.socialEnabled);
    }
    if (object.geotrackEnabled != null) {
      jgen.e("is_geotrack_enabled", object.geotrackEnabled);
    }
    if (object.lastName != null) {
      jgen.V("last_name", object.lastName);
    }
    if (object.locale != null) {
      jgen.V("locale", object.locale);
    }
    if (object.maxProfileCount != null) {
      jgen.Q("max_profile_count", object.maxProfileCount);
    }
    if (object.password != null) {
      // password is written whenever it is set, even though toString hides its value.
      jgen.V("password", object.password);
    }
    if (object.profileCount != null) {
      jgen.Q("profile_count", object.profileCount);
    }
    java.util.List<Long> list1 = object.profiles;
    if (list1 != null) {
      jgen.n("profiles");
      jgen.S();
      for (Long element1 : list1) {
        if (element1 != null) {
          jgen.N(element1.longValue());
        }
      }
      jgen.f();
    }
    if (object.tariff != null) {
      jgen.R("tariff", object.tariff);
    }
    // The converter writes both key and value. Passing true asks it to write the field name.
    if(object.tariffEndDate != null) {
      getjava_util_Date_type_converter().serialize(
        object.tariffEndDate, "tariff_end_date", true, jgen);
    }
    if (object.timeZone != null) {
      jgen.V("time_zone", object.timeZone);
    }
    if (object.userHash != null) {
      jgen.V("user_hash", object.userHash);
    }
    if (writeStartAndEnd) {
      jgen.j();
    }
  }
}
