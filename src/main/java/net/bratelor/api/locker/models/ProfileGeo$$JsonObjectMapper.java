/*
 * Reads and writes ProfileGeo points as JSON using Jackson streaming. parse walks one object's
 * keys through parseField, which stores six doubles directly and reads the date through a Date
 * converter cached from the LoganSquare registry. serialize always writes the six numbers, because
 * primitives have no null state, and writes date only when it is set.
 */
package net.bratelor.api.locker.models;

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
   * Filled from the registry on the first call to getDateTypeConverter and reused afterwards.
   */
  private static TypeConverter<Date> dateTypeConverter;

  private final static TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public ProfileGeo parse(JsonParser jsonParser) throws IOException {
    ProfileGeo instance = new ProfileGeo();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null, is skipped and yields null.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGeo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("accuracy".equals(fieldName)) {
      // The numeric fields are primitive and have no VALUE_NULL check, so they never become null.
      // getValueAsDouble() is assigned as it stands.
      instance.accuracy = jsonParser.getValueAsDouble();
    } else if ("altitude".equals(fieldName)) {
      instance.altitude = jsonParser.getValueAsDouble();
    } else if ("bearing".equals(fieldName)) {
      instance.bearing = jsonParser.getValueAsDouble();
    } else if ("date".equals(fieldName)) {
      // date is the only field here that can stay null; the shared Date converter decides how its
      // value is read.
      instance.date = getDateTypeConverter().parse(jsonParser);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.getValueAsDouble();
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.getValueAsDouble();
    }
  }

  @Override
  public void serialize(ProfileGeo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Doubles are always written, so a point with no data gives "accuracy":0.0 and so on instead
    // of leaving the keys out.
    jsonGenerator.writeNumberField("accuracy", object.accuracy);
    jsonGenerator.writeNumberField("altitude", object.altitude);
    jsonGenerator.writeNumberField("bearing", object.bearing);
    // date is the one field left out when null; when set, the converter writes it under the key
    // "date".
    if (object.date != null) {
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    jsonGenerator.writeNumberField("speed", object.speed);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
