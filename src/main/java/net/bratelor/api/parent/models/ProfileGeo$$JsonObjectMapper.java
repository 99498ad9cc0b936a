/*
 * Converts ProfileGeo records to and from JSON through Jackson's streaming API. parse reads each
 * key into the matching field. Both position and geoPosition go through the GeoPosition mapper,
 * and both date fields go through a lazily cached Date converter. serialize uses the getDate and
 * getPosition fallbacks for the date and position keys, so a record holding only geoPosition or
 * geoPositionModificationDate has that value written under both keys. Null fields are skipped,
 * while geoAccuracy is always written.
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

public final class ProfileGeo$$JsonObjectMapper extends JsonMapper<ProfileGeo> {
  /**
   * One static mapper serves both the position and geoPosition keys.
   */
  private static final JsonMapper<GeoPosition> GEO_POSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoPosition.class);
  /**
   * Set on the first getter call and reused for date and geoPositionModificationDate.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileGeo parse(JsonParser jsonParser) throws IOException {
    ProfileGeo instance = new ProfileGeo();
    // Advances an unstarted parser onto its first token before the object check.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, JSON null included, parses to null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a whole object or array under a key that parseField ignored.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGeo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("date".equals(fieldName)) {
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("geo".equals(fieldName)) {
      // JSON null keeps geo null; other values go through getValueAsLong, with non-numeric text
      // giving 0.
      instance.geo = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("geoAccuracy".equals(fieldName)) {
      // This is a primitive, so JSON null or an absent key reads as 0.
      instance.geoAccuracy = jsonParser.getValueAsInt();
    } else if ("geoPosition".equals(fieldName)) {
      // The nested mapper returns null for JSON null or any non-object value, leaving geoPosition
      // null.
      instance.geoPosition = GEO_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("geoPositionModificationDate".equals(fieldName)) {
      instance.geoPositionModificationDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("position".equals(fieldName)) {
      instance.position = GEO_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  @Override
  public void serialize(ProfileGeo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    // Uses getDate, so when date is null and geoPositionModificationDate is set, "date" gets that
    // value and the same instant is written again below under its own key. Parsing the result then
    // fills date directly.
    if (object.getDate() != null) {
      getjava_util_Date_type_converter().serialize(object.getDate(), "date", true, jsonGenerator);
    }
    if (object.geo != null) {
      jsonGenerator.writeNumberField("geo", (Long) object.geo);
    }
    // Written even when 0, since the field is a primitive.
    jsonGenerator.writeNumberField("geoAccuracy", object.geoAccuracy);
    if (object.geoPosition != null) {
      jsonGenerator.writeFieldName("geoPosition");
      GEO_POSITION__JSONOBJECTMAPPER.serialize(object.geoPosition, jsonGenerator, true);
    }
    if (object.geoPositionModificationDate != null) {
      getjava_util_Date_type_converter().serialize(object.geoPositionModificationDate, "geoPositionModificationDate", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", (Long) object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Uses getPosition, so a record with only geoPosition writes it here and again under
    // geoPosition above.
    if (object.getPosition() != null) {
      jsonGenerator.writeFieldName("position");
      GEO_POSITION__JSONOBJECTMAPPER.serialize(object.getPosition(), jsonGenerator, true);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", (Long) object.profile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
