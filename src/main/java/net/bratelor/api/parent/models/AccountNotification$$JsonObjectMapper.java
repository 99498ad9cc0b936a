package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountNotification$$JsonObjectMapper extends JsonMapper<AccountNotification> {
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
  public AccountNotification parse(JsonParser jp) throws IOException {
    // Returns null, not an empty instance, when the input is not a JSON object.
    AccountNotification instance = new AccountNotification();
    if (jp.j() == null) {
      jp.Y();
    }
    if (jp.j() != JsonToken.START_OBJECT) {
      jp.Z();
      return null;
    }
    while (jp.Y() != JsonToken.END_OBJECT) {
      String fieldName = jp.f();
      jp.Y();
      parseField(instance, fieldName, jp);
      jp.Z();
    }
    // Runs only after the last key, so a flag sent as JSON null ends up false as well.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(AccountNotification instance, String fieldName, JsonParser jp) throws IOException {
    // Each key matches at most one branch. An unknown key matches none and changes no field.
    if ("email".equals(fieldName)) {
      instance.email = jp.W(null);
    }
    else if ("id".equals(fieldName)) {
      Long parsed0;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed0 = jp.U();
      }
      else {
        parsed0 = null;
      }
      instance.id = parsed0;
    }
    else if ("app_notification".equals(fieldName)) {
      Boolean parsed1;
      // A JSON null keeps the field null until applyDefaults sets it to false; the same applies to
      // every flag below.
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed1 = jp.O();
      }
      else {
        parsed1 = null;
      }
      instance.appNotification = parsed1;
    }
    else if ("daily_report_notification".equals(fieldName)) {
      Boolean parsed2;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed2 = jp.O();
      }
      else {
        parsed2 = null;
      }
      instance.dailyReportNotification = parsed2;
    }
    else if ("email_notification".equals(fieldName)) {
      Boolean parsed3;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed3 = jp.O();
      }
      else {
        parsed3 = null;
      }
      instance.emailNotification = parsed3;
    }
    else if ("geo_notification".equals(fieldName)) {
      Boolean parsed4;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed4 = jp.O();
      }
      else {
        parsed4 = null;
      }
      instance.geoNotification = parsed4;
    }
    else if ("marketing".equals(fieldName)) {
      Boolean parsed5;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed5 = jp.O();
      }
      else {
        parsed5 = null;
      }
      instance.marketing = parsed5;
    }
    else if ("notification".equals(fieldName)) {
      Boolean parsed6;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed6 = jp.O();
      }
      else {
        parsed6 = null;
      }
      instance.notification = parsed6;
    }
    else if ("primary".equals(fieldName)) {
      Boolean parsed7;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed7 = jp.O();
      }
      else {
        parsed7 = null;
      }
      instance.primary = parsed7;
    }
    else if ("push_notification".equals(fieldName)) {
      Boolean parsed8;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed8 = jp.O();
      }
      else {
        parsed8 = null;
      }
      instance.pushNotification = parsed8;
    }
    else if ("site_notification".equals(fieldName)) {
      Boolean parsed9;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed9 = jp.O();
      }
      else {
        parsed9 = null;
      }
      instance.siteNotification = parsed9;
    }
    else if ("verified".equals(fieldName)) {
      Boolean parsed10;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed10 = jp.O();
      }
      else {
        parsed10 = null;
      }
      instance.verified = parsed10;
    }
    else if ("weekly_report_notification".equals(fieldName)) {
      Boolean parsed11;
      if (jp.j() != JsonToken.VALUE_NULL) {
        parsed11 = jp.O();
      }
      else {
        parsed11 = null;
      }
      instance.weeklyReportNotification = parsed11;
    }
    else if ("verification_date".equals(fieldName)) {
      // Null values and date formats are handled by the registered Date converter.
      instance.verificationDate = getjava_util_Date_type_converter().parse(jp);
    }
  }

  @Override
  public void serialize(AccountNotification object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.T();
    }
    // Null fields are omitted. A parsed instance has every flag non-null, so all flags are written
    // back, false included. id, email and verificationDate are written only when set.
    if (object.email != null) {
      jgen.V("email", object.email);
    }
    if (object.id != null) {
      jgen.R("id", object.id);
    }
    if (object.appNotification != null) {
      jgen.e("app_notification", object.appNotification);
    }
    if (object.dailyReportNotification != null) {
      jgen.e("daily_report_notification", object.dailyReportNotification);
    }
    if (object.emailNotification != null) {
      jgen.e("email_notification", object.emailNotification);
    }
    if (object.geoNotification != null) {
      jgen.e("geo_notification", object.geoNotification);
    }
    if (object.marketing != null) {
      jgen.e("marketing", object.marketing);
    }
    if (object.notification != null) {
      jgen.e("notification", object.notification);
    }
    if (object.primary != null) {
      jgen.e("primary", object.primary);
    }
    if (object.pushNotification != null) {
      jgen.e("push_notification", object.pushNotification);
    }
    if (object.siteNotification != null) {
      jgen.e("site_notification", object.siteNotification);
    }
    if (object.verified != null) {
      jgen.e("verified", object.verified);
    }
    if (object.weeklyReportNotification != null) {
      jgen.e("weekly_report_notification", object.weeklyReportNotification);
    }
    // The converter writes both key and value. Passing true asks it to write the field name.
    if(object.verificationDate != null) {
      getjava_util_Date_type_converter().serialize(
        object.verificationDate, "verification_date", true, jgen);
    }
    if (writeStartAndEnd) {
      jgen.j();
    }
  }
}
