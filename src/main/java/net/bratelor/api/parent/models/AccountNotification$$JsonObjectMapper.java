/*
 * Converts between JSON objects and AccountNotification instances for LoganSquare, streaming
 * tokens through Jackson. parse checks that the input is an object and passes each field's value
 * token to parseField. It skips whatever parseField leaves unread, then calls
 * AccountNotification.applyDefaults so that every flag that was absent or null becomes false.
 * serialize writes the same JSON names in a fixed order and omits any null field.
 * verification_date goes through LoganSquare's Date converter, which is cached in a static field
 * after its first lookup.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AccountNotification$$JsonObjectMapper extends JsonMapper<AccountNotification> {
  /**
   * Shared across all instances; it stays null until verification_date is first parsed or written.
   */
  private static TypeConverter<java.util.Date> java_util_Date_type_converter;

  private static final TypeConverter<java.util.Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(java.util.Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public AccountNotification parse(JsonParser jp) throws IOException {
    AccountNotification instance = new AccountNotification();
    // Advances only when the parser has not been started, so a caller may pass one already sitting
    // on START_OBJECT.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    // An array, scalar or null at the top level is skipped whole and gives null instead of an
    // instance.
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Steps from the FIELD_NAME token onto its value before dispatch.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested object or array the field handler did not consume, such as the value of
      // an unknown key, keeping the loop on field-name boundaries.
      jp.skipChildren();
    }
    // Runs once per parsed object, after all fields are read, so defaults never overwrite a value
    // that was present.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(AccountNotification instance, String fieldName, JsonParser jp) throws IOException {
    if ("email".equals(fieldName)) {
      // A JSON null or a non-scalar value gives null.
      instance.email = jp.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      Long parsed0;
      // A JSON null leaves id null, and a numeric string such as "42" is coerced to 42 by Jackson.
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed0 = jp.getValueAsLong();
      }
      else {
        parsed0 = null;
      }
      instance.id = parsed0;
    }
    else if ("app_notification".equals(fieldName)) {
      Boolean parsed1;
      // All flags share one rule: JSON true, a non-zero integer or the string "true" give true,
      // other scalars give false, and null stays null here until applyDefaults turns it into
      // false.
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed1 = jp.getValueAsBoolean();
      }
      else {
        parsed1 = null;
      }
      instance.appNotification = parsed1;
    }
    else if ("daily_report_notification".equals(fieldName)) {
      Boolean parsed2;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed2 = jp.getValueAsBoolean();
      }
      else {
        parsed2 = null;
      }
      instance.dailyReportNotification = parsed2;
    }
    else if ("email_notification".equals(fieldName)) {
      Boolean parsed3;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed3 = jp.getValueAsBoolean();
      }
      else {
        parsed3 = null;
      }
      instance.emailNotification = parsed3;
    }
    else if ("geo_notification".equals(fieldName)) {
      Boolean parsed4;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed4 = jp.getValueAsBoolean();
      }
      else {
        parsed4 = null;
      }
      instance.geoNotification = parsed4;
    }
    else if ("marketing".equals(fieldName)) {
      Boolean parsed5;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed5 = jp.getValueAsBoolean();
      }
      else {
        parsed5 = null;
      }
      instance.marketing = parsed5;
    }
    else if ("notification".equals(fieldName)) {
      Boolean parsed6;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed6 = jp.getValueAsBoolean();
      }
      else {
        parsed6 = null;
      }
      instance.notification = parsed6;
    }
    else if ("primary".equals(fieldName)) {
      // primary feeds the ordering in compareTo, which needs it non-null; parse ensures that
      // through applyDefaults.
      Boolean parsed7;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed7 = jp.getValueAsBoolean();
      }
      else {
        parsed7 = null;
      }
      instance.primary = parsed7;
    }
    else if ("push_notification".equals(fieldName)) {
      Boolean parsed8;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed8 = jp.getValueAsBoolean();
      }
      else {
        parsed8 = null;
      }
      instance.pushNotification = parsed8;
    }
    else if ("site_notification".equals(fieldName)) {
      Boolean parsed9;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed9 = jp.getValueAsBoolean();
      }
      else {
        parsed9 = null;
      }
      instance.siteNotification = parsed9;
    }
    else if ("verified".equals(fieldName)) {
      Boolean parsed10;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed10 = jp.getValueAsBoolean();
      }
      else {
        parsed10 = null;
      }
      instance.verified = parsed10;
    }
    else if ("weekly_report_notification".equals(fieldName)) {
      Boolean parsed11;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed11 = jp.getValueAsBoolean();
      }
      else {
        parsed11 = null;
      }
      instance.weeklyReportNotification = parsed11;
    }
    else if ("verification_date".equals(fieldName)) {
      // Both null handling and the date format are left to the registered converter.
      instance.verificationDate = getjava_util_Date_type_converter().parse(jp);
    }
  }

  @Override
  public void serialize(AccountNotification object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // When false, fields are appended to an object that the caller opened and will close.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Null fields are not written, so a freshly constructed instance with only id set produces
    // just {"id": ...}.
    if (object.email != null) {
      jgen.writeStringField("email", object.email);
    }
    if (object.id != null) {
      jgen.writeNumberField("id", object.id);
    }
    if (object.appNotification != null) {
      jgen.writeBooleanField("app_notification", object.appNotification);
    }
    if (object.dailyReportNotification != null) {
      jgen.writeBooleanField("daily_report_notification", object.dailyReportNotification);
    }
    if (object.emailNotification != null) {
      jgen.writeBooleanField("email_notification", object.emailNotification);
    }
    if (object.geoNotification != null) {
      jgen.writeBooleanField("geo_notification", object.geoNotification);
    }
    if (object.marketing != null) {
      jgen.writeBooleanField("marketing", object.marketing);
    }
    if (object.notification != null) {
      jgen.writeBooleanField("notification", object.notification);
    }
    if (object.primary != null) {
      jgen.writeBooleanField("primary", object.primary);
    }
    if (object.pushNotification != null) {
      jgen.writeBooleanField("push_notification", object.pushNotification);
    }
    if (object.siteNotification != null) {
      jgen.writeBooleanField("site_notification", object.siteNotification);
    }
    if (object.verified != null) {
      jgen.writeBooleanField("verified", object.verified);
    }
    if (object.weeklyReportNotification != null) {
      jgen.writeBooleanField("weekly_report_notification", object.weeklyReportNotification);
    }
    if(object.verificationDate != null) {
      // The true flag makes the converter write the verification_date name ahead of the value.
      getjava_util_Date_type_converter().serialize(
        object.verificationDate, "verification_date", true, jgen);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
