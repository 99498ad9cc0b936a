package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.Date;

public final class ProfileGeo$$JsonObjectMapper extends JsonMapper<ProfileGeo> {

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
  public ProfileGeo parse(e_2 jsonParser) throws IOException {
    ProfileGeo instance = new ProfileGeo();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Input that is not an object yields null, not a ProfileGeo with zero coordinates.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileGeo instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("accuracy".equals(fieldName)) {
      // The numeric fields are primitive and have no VALUE_NULL check, so they never become null.
      // O() is not the method called here; Q() is assigned as it stands.
      instance.accuracy = jsonParser.Q();
    } else if ("altitude".equals(fieldName)) {
      instance.altitude = jsonParser.Q();
    } else if ("bearing".equals(fieldName)) {
      instance.bearing = jsonParser.Q();
    } else if ("date".equals(fieldName)) {
      // Only date can stay null, and serialize omits it when it does.
      instance.date = (Date) getDateTypeConverter().parse(jsonParser);
    } else if ("latitude".equals(fieldName)) {
      instance.latitude = jsonParser.Q();
    } else if ("longitude".equals(fieldName)) {
      instance.longitude = jsonParser.Q();
    } else if ("speed".equals(fieldName)) {
      instance.speed = jsonParser.Q();
    }
  }

  @Override
  public void serialize(ProfileGeo object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // The doubles are always written, so after a parse and serialize, missing numeric keys come
    // back as 0.0.
    jsonGenerator.O("accuracy", object.accuracy);
    jsonGenerator.O("altitude", object.altitude);
    jsonGenerator.O("bearing", object.bearing);
    if (object.date != null) {
      getDateTypeConverter().serialize(object.date, "date", true, jsonGenerator);
    }
    jsonGenerator.O("latitude", object.latitude);
    jsonGenerator.O("longitude", object.longitude);
    jsonGenerator.O("speed", object.speed);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
