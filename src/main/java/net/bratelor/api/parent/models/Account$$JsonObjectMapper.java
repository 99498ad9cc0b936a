/*
 * Converts between JSON objects and Account instances for the LoganSquare library, reading with a
 * Jackson streaming parser and writing with a Jackson generator. parse walks one object token by
 * token and hands each field name with its value token to parseField. It then calls
 * Account.applyDefaults so that absent feature flags read as false. parseField matches JSON names
 * such as is_geo_enabled to Account fields, and names it does not know fall through so that parse
 * skips their values. serialize writes the same names back and leaves out every null field. Both
 * directions route tariff_end_date through the Date converter that LoganSquare has registered.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Account$$JsonObjectMapper extends JsonMapper<Account> {
  /**
   * Cached converter for tariff_end_date, shared by every instance of this mapper; it stays null
   * until the getter below first needs it.
   */
  private static TypeConverter<java.util.Date> java_util_Date_type_converter;

  private static final TypeConverter<java.util.Date> getjava_util_Date_type_converter() {
    // Fetched from LoganSquare on first use and reused afterwards, so later parses and writes skip
    // the registry lookup.
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(java.util.Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public Account parse(JsonParser jp) throws IOException {
    Account instance = new Account();
    // A fresh parser has no current token yet, and advancing once puts it on the first token; a
    // parser a caller has already placed on an object is left where it is.
    if (jp.currentToken() == null) {
      jp.nextToken();
    }
    // Anything other than an object, such as an array or a bare number, has its whole subtree
    // skipped and yields null rather than an Account.
    if (jp.currentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token, and the loop ends on the object's closing brace.
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      // Moves onto the value so that parseField sees the value token, not the name.
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField did not consume a nested object or array (an unknown field, or an unexpected
      // shape), this skips to its end so the next nextToken lands on the next field name; for
      // scalars it does nothing.
      jp.skipChildren();
    }
    // Runs after all fields are read, so a flag missing from the JSON or sent as null ends up
    // false instead of null.
    instance.applyDefaults();
    return instance;
  }

  @Override
  public void parseField(Account instance, String fieldName, JsonParser jp) throws IOException {
    // getValueAsString(null) returns null for a JSON null, and also for an object or array value.
    if ("email".equals(fieldName)) {
      instance.email = jp.getValueAsString(null);
    }
    else if ("emails".equals(fieldName)) {
      // Any value other than an array, including null, leaves emails null, not empty. Inside the
      // array a JSON null stays a null entry, and other values are coerced by Jackson, so "7"
      // becomes 7 and a non-numeric string becomes 0.
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Integer> collection0 = new java.util.ArrayList<Integer>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Integer item1;
          if (jp.currentToken() == JsonToken.VALUE_NULL) {
            item1 = null;
          }
          else {
            item1 = jp.getValueAsInt();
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
      instance.fastLogin = jp.getValueAsString(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jp.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      Long parsed0;
      // Numeric ids are read as long; a JSON null keeps the field null rather than 0.
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed0 = jp.getValueAsLong();
      }
      else {
        parsed0 = null;
      }
      instance.id = parsed0;
    }
    else if ("is_application_enabled".equals(fieldName)) {
      Boolean parsed1;
      // Boolean flags follow Jackson's coercion: true, a non-zero integer or the string "true"
      // give true, other scalars give false, and JSON null gives null until applyDefaults runs.
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed1 = jp.getValueAsBoolean();
      }
      else {
        parsed1 = null;
      }
      instance.applicationEnabled = parsed1;
    }
    else if ("is_beta_account".equals(fieldName)) {
      Boolean parsed2;
      // is_beta_account is read the same way, but applyDefaults does not cover it, so a missing or
      // null value stays null on the parsed Account.
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed2 = jp.getValueAsBoolean();
      }
      else {
        parsed2 = null;
      }
      instance.betaAccount = parsed2;
    }
    else if ("is_screencap_enabled".equals(fieldName)) {
      Boolean parsed3;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed3 = jp.getValueAsBoolean();
      }
      else {
        parsed3 = null;
      }
      instance.screencapEnabled = parsed3;
    }
    else if ("is_communication_enabled".equals(fieldName)) {
      Boolean parsed4;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed4 = jp.getValueAsBoolean();
      }
      else {
        parsed4 = null;
      }
      instance.communicationEnabled = parsed4;
    }
    else if ("is_gallery_enabled".equals(fieldName)) {
      Boolean parsed5;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed5 = jp.getValueAsBoolean();
      }
      else {
        parsed5 = null;
      }
      instance.galleryEnabled = parsed5;
    }
    else if ("is_geo_enabled".equals(fieldName)) {
      Boolean parsed6;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed6 = jp.getValueAsBoolean();
      }
      else {
        parsed6 = null;
      }
      instance.geoEnabled = parsed6;
    }
    else if ("is_internet_enabled".equals(fieldName)) {
      Boolean parsed7;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed7 = jp.getValueAsBoolean();
      }
      else {
        parsed7 = null;
      }
      instance.internetEnabled = parsed7;
    }
    else if ("is_social_enabled".equals(fieldName)) {
      Boolean parsed8;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed8 = jp.getValueAsBoolean();
      }
      else {
        parsed8 = null;
      }
      instance.socialEnabled = parsed8;
    }
    else if ("is_geotrack_enabled".equals(fieldName)) {
      Boolean parsed9;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed9 = jp.getValueAsBoolean();
      }
      else {
        parsed9 = null;
      }
      instance.geotrackEnabled = parsed9;
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jp.getValueAsString(null);
    }
    else if ("locale".equals(fieldName)) {
      instance.locale = jp.getValueAsString(null);
    }
    else if ("max_profile_count".equals(fieldName)) {
      Integer parsed10;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed10 = jp.getValueAsInt();
      }
      else {
        parsed10 = null;
      }
      instance.maxProfileCount = parsed10;
    }
    else if ("password".equals(fieldName)) {
      instance.password = jp.getValueAsString(null);
    }
    else if ("profile_count".equals(fieldName)) {
      Integer parsed11;
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed11 = jp.getValueAsInt();
      }
      else {
        parsed11 = null;
      }
      instance.profileCount = parsed11;
    }
    else if ("profiles".equals(fieldName)) {
      // Same handling as emails but with long entries; an empty array gives an empty list, while a
      // missing or non-array value gives null.
      if (jp.currentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<Long> collection2 = new java.util.ArrayList<Long>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          Long item3;
          if (jp.currentToken() == JsonToken.VALUE_NULL) {
            item3 = null;
          }
          else {
            item3 = jp.getValueAsLong();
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
      if (jp.currentToken() != JsonToken.VALUE_NULL) {
        parsed12 = jp.getValueAsLong();
      }
      else {
        parsed12 = null;
      }
      instance.tariff = parsed12;
    }
    else if ("tariff_end_date".equals(fieldName)) {
      // Reading the date text is left entirely to the registered Date converter, including how it
      // treats null or unreadable input.
      instance.tariffEndDate = getjava_util_Date_type_converter().parse(jp);
    }
    else if ("time_zone".equals(fieldName)) {
      instance.timeZone = jp.getValueAsString(null);
    }
    else if ("user_hash".equals(fieldName)) {
      instance.userHash = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Account object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false, the caller has already opened the object and will close it, and
    // these fields are written into it.
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // A null field writes no key at all, so parsing the output gives back null for it rather than
    // a default.
    if (object.email != null) {
      jgen.writeStringField("email", object.email);
    }
    java.util.List<Integer> list0 = object.emails;
    if (list0 != null) {
      jgen.writeFieldName("emails");
      jgen.writeStartArray();
      // Null entries are dropped on output, so a parsed list [1, null, 2] is written as [1, 2] and
      // comes back one element shorter.
      for (Integer element0 : list0) {
        if (element0 != null) {
          jgen.writeNumber(element0.intValue());
        }
      }
      jgen.writeEndArray();
    }
    if (object.fastLogin != null) {
      jgen.writeStringField("fast_login", object.fastLogin);
    }
    if (object.firstName != null) {
      jgen.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jgen.writeNumberField("id", object.id);
    }
    if (object.applicationEnabled != null) {
      jgen.writeBooleanField("is_application_enabled", object.applicationEnabled);
    }
    if (object.betaAccount != null) {
      jgen.writeBooleanField("is_beta_account", object.betaAccount);
    }
    if (object.screencapEnabled != null) {
      jgen.writeBooleanField("is_screencap_enabled", object.screencapEnabled);
    }
    if (object.communicationEnabled != null) {
      jgen.writeBooleanField("is_communication_enabled", object.communicationEnabled);
    }
    if (object.galleryEnabled != null) {
      jgen.writeBooleanField("is_gallery_enabled", object.galleryEnabled);
    }
    if (object.geoEnabled != null) {
      jgen.writeBooleanField("is_geo_enabled", object.geoEnabled);
    }
    if (object.internetEnabled != null) {
      jgen.writeBooleanField("is_internet_enabled", object.internetEnabled);
    }
    if (object.socialEnabled != null) {
      jgen.writeBooleanField("is_social_enabled", object.socialEnabled);
    }
    if (object.geotrackEnabled != null) {
      jgen.writeBooleanField("is_geotrack_enabled", object.geotrackEnabled);
    }
    if (object.lastName != null) {
      jgen.writeStringField("last_name", object.lastName);
    }
    if (object.locale != null) {
      jgen.writeStringField("locale", object.locale);
    }
    if (object.maxProfileCount != null) {
      jgen.writeNumberField("max_profile_count", object.maxProfileCount);
    }
    if (object.password != null) {
      jgen.writeStringField("password", object.password);
    }
    if (object.profileCount != null) {
      jgen.writeNumberField("profile_count", object.profileCount);
    }
    java.util.List<Long> list1 = object.profiles;
    if (list1 != null) {
      jgen.writeFieldName("profiles");
      jgen.writeStartArray();
      for (Long element1 : list1) {
        if (element1 != null) {
          jgen.writeNumber(element1.longValue());
        }
      }
      jgen.writeEndArray();
    }
    if (object.tariff != null) {
      jgen.writeNumberField("tariff", object.tariff);
    }
    if(object.tariffEndDate != null) {
      // The true argument asks the converter to write the tariff_end_date name itself before the
      // value.
      getjava_util_Date_type_converter().serialize(
        object.tariffEndDate, "tariff_end_date", true, jgen);
    }
    if (object.timeZone != null) {
      jgen.writeStringField("time_zone", object.timeZone);
    }
    if (object.userHash != null) {
      jgen.writeStringField("user_hash", object.userHash);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
