/*
 * Reads and writes Account as JSON. parse walks one object and routes each field through
 * parseField, then calls applyDefaults so that missing feature flags become false. Nested profiles
 * and tariff are handed to the Profile and Tariff mappers obtained from LoganSquare, and
 * tariff_end_date goes to the Date type converter registered with it. serialize writes only
 * non-null fields in a fixed order, and can leave out the enclosing braces when the caller writes
 * them.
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

public final class Account$$JsonObjectMapper extends JsonMapper<Account> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call for nested
   * profiles.
   */
  private static final JsonMapper<Profile> NET_BRATELOR_API_LOCKER_MODELS_PROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profile.class);
  /**
   * Mapper for the nested tariff object, also looked up once when the class loads.
   */
  private static final JsonMapper<Tariff> NET_BRATELOR_API_LOCKER_MODELS_TARIFF__JSONOBJECTMAPPER = LoganSquare.mapperFor(Tariff.class);

  /**
   * Cached Date converter, fetched on first use by getDateTypeConverter rather than at class load.
   */
  private static TypeConverter<Date> dateTypeConverter;

  /**
   * Returns the cached converter, and asks LoganSquare for it only while the field is still null.
   */
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  /**
   * For example, {"id": 7, "is_geo_enabled": true, "extra": {"a": 1}} gives id 7 and isGeoEnabled
   * true, leaves the other six flags false after applyDefaults, and skips the extra object.
   */
  @Override
  public Account parse(JsonParser jsonParser) throws IOException {
    Account instance = new Account();
    // A fresh parser is moved to its first token, while one already sitting on a nested object
    // stays put.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, for example JSON null, returns null without applying defaults.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Does nothing after scalars and after values parseField fully consumed. For an ignored
      // object or array it jumps to the closing token, so the next token is a field name.
      jsonParser.skipChildren();
    }
    // Runs only after every field is read, so defaults fill only the flags the JSON left out or
    // set to null.
    instance.applyDefaults();
    return instance;
  }

  /**
   * Unknown names fall through every branch and are left for parse to skip. String fields use
   * getValueAsString(null), which yields null for a JSON null.
   */
  @Override
  public void parseField(Account instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.code = jsonParser.getValueAsString(null);
    }
    else if ("email".equals(fieldName)) {
      instance.email = jsonParser.getValueAsString(null);
    }
    else if ("first_name".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    }
    else if ("id".equals(fieldName)) {
      // A JSON null keeps id null, and any other token goes through getValueAsLong, which gives 0
      // for a value it cannot convert.
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
    else if ("is_application_enabled".equals(fieldName)) {
      // A null stored here is turned into false later by applyDefaults.
      instance.isApplicationEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_screencap_enabled".equals(fieldName)) {
      instance.isScreencapEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_communication_enabled".equals(fieldName)) {
      instance.isCommunicationEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_gallery_enabled".equals(fieldName)) {
      instance.isGalleryEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_geo_enabled".equals(fieldName)) {
      instance.isGeoEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_internet_enabled".equals(fieldName)) {
      instance.isInternetEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("is_social_enabled".equals(fieldName)) {
      instance.isSocialEnabled = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsBoolean() : null;
    }
    else if ("last_name".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    }
    else if ("locale".equals(fieldName)) {
      instance.locale = jsonParser.getValueAsString(null);
    }
    else if ("max_profile_count".equals(fieldName)) {
      // Left null for a JSON null, so a missing count stays distinct from a zero count.
      instance.maxProfileCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("password".equals(fieldName)) {
      instance.password = jsonParser.getValueAsString(null);
    }
    else if ("profile_count".equals(fieldName)) {
      instance.profileCount = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsInt() : null;
    }
    else if ("profiles".equals(fieldName)) {
      // Only an array is read. A JSON null or any other value sets profiles to null, and if that
      // value was an object, parse then skips it.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profile> collection;
        // Each nextToken puts the parser on an element, which the Profile mapper parses, and
        // whatever it returns is appended. The closing bracket ends the loop, so [] gives an empty
        // list, not null.
        for (collection = new ArrayList<Profile>(); jsonParser.nextToken() != JsonToken.END_ARRAY; collection.add(NET_BRATELOR_API_LOCKER_MODELS_PROFILE__JSONOBJECTMAPPER.parse(jsonParser)));
        instance.profiles = collection;
      }
      else {
        instance.profiles = null;
      }
    }
    else if ("redirect_success".equals(fieldName)) {
      instance.redirectSuccess = jsonParser.getValueAsString(null);
    }
    else if ("tariff".equals(fieldName)) {
      // The parser already sits on the tariff value, so the Tariff mapper starts from that token.
      instance.tariff = NET_BRATELOR_API_LOCKER_MODELS_TARIFF__JSONOBJECTMAPPER.parse(jsonParser);
    }
    else if ("tariff_end_date".equals(fieldName)) {
      instance.tariffEndDate = getDateTypeConverter().parse(jsonParser);
    }
    else if ("time_zone".equals(fieldName)) {
      instance.timeZone = jsonParser.getValueAsString(null);
    }
    else if ("user_hash".equals(fieldName)) {
      instance.userHash = jsonParser.getValueAsString(null);
    }
  }

  /**
   * With writeStartAndEnd false, only the fields are written, so a caller can put them inside an
   * object it has already opened.
   */
  @Override
  public void serialize(Account object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out entirely, never written as JSON null.
    if (object.code != null) {
      jsonGenerator.writeStringField("code", object.code);
    }
    if (object.email != null) {
      jsonGenerator.writeStringField("email", object.email);
    }
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first_name", object.firstName);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    // After parse these flags are never null, so an account read from JSON writes all seven back.
    if (object.isApplicationEnabled != null) {
      jsonGenerator.writeBooleanField("is_application_enabled", object.isApplicationEnabled);
    }
    if (object.isScreencapEnabled != null) {
      jsonGenerator.writeBooleanField("is_screencap_enabled", object.isScreencapEnabled);
    }
    if (object.isCommunicationEnabled != null) {
      jsonGenerator.writeBooleanField("is_communication_enabled", object.isCommunicationEnabled);
    }
    if (object.isGalleryEnabled != null) {
      jsonGenerator.writeBooleanField("is_gallery_enabled", object.isGalleryEnabled);
    }
    if (object.isGeoEnabled != null) {
      jsonGenerator.writeBooleanField("is_geo_enabled", object.isGeoEnabled);
    }
    if (object.isInternetEnabled != null) {
      jsonGenerator.writeBooleanField("is_internet_enabled", object.isInternetEnabled);
    }
    if (object.isSocialEnabled != null) {
      jsonGenerator.writeBooleanField("is_social_enabled", object.isSocialEnabled);
    }
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last_name", object.lastName);
    }
    if (object.locale != null) {
      jsonGenerator.writeStringField("locale", object.locale);
    }
    if (object.maxProfileCount != null) {
      jsonGenerator.writeNumberField("max_profile_count", object.maxProfileCount);
    }
    if (object.password != null) {
      jsonGenerator.writeStringField("password", object.password);
    }
    if (object.profileCount != null) {
      jsonGenerator.writeNumberField("profile_count", object.profileCount);
    }

    // A null list leaves out the field, while an empty list writes [].
    List<Profile> lslocalprofiles = object.profiles;
    if (lslocalprofiles != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();

      for (Profile lslocalobject : lslocalprofiles) {
        // Null entries are dropped, so a list of p1, null, p2 is written as a two-element array,
        // and passing true makes the Profile mapper write each element's own braces.
        if (lslocalobject != null) {
          NET_BRATELOR_API_LOCKER_MODELS_PROFILE__JSONOBJECTMAPPER.serialize(lslocalobject, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.redirectSuccess != null) {
      jsonGenerator.writeStringField("redirect_success", object.redirectSuccess);
    }
    if (object.tariff != null) {
      // The field name is written here, and the Tariff mapper then writes the braced object as its
      // value.
      jsonGenerator.writeFieldName("tariff");
      NET_BRATELOR_API_LOCKER_MODELS_TARIFF__JSONOBJECTMAPPER.serialize(object.tariff, jsonGenerator, true);
    }
    if (object.tariffEndDate != null) {
      // Passing the field name with true makes the converter write the name as well as the date
      // value.
      getDateTypeConverter().serialize(object.tariffEndDate, "tariff_end_date", true, jsonGenerator);
    }
    if (object.timeZone != null) {
      jsonGenerator.writeStringField("time_zone", object.timeZone);
    }
    if (object.userHash != null) {
      jsonGenerator.writeStringField("user_hash", object.userHash);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
