package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.Date;

/**
 * Maps ProfileGeo to and from JSON. On output, "date" and "position" carry the merged getter
 * values.
 */
public final class ProfileGeo$$JsonObjectMapper extends JsonMapper<ProfileGeo> {
  private static final JsonMapper<GeoPosition> GEO_POSITION__JSONOBJECTMAPPER = LoganSquare.mapperFor(GeoPosition.class);
  private static TypeConverter<Date> member_converters;

  private static TypeConverter<Date> getMember_converters() {
    if (member_converters == null) {
      member_converters = LoganSquare.typeConverterFor(Date.class);
    }
    return member_converters;
  }

  @Override
  public ProfileGeo parse(e_2 jsonParser) throws IOException {
    ProfileGeo instance = new ProfileGeo();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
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
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.W(null);
    } else if ("date".equals(fieldName)) {
      instance.date = getMember_converters().parse(jsonParser);
    } else if ("geo".equals(fieldName)) {
      instance.geo = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("geoAccuracy".equals(fieldName)) {
      // If the key is missing, geoAccuracy stays 0. It is always written back.
      instance.geoAccuracy = jsonParser.S();
    } else if ("geoPosition".equals(fieldName)) {
      // geoPosition and position share one mapper but fill separate fields.
      instance.geoPosition = GEO_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("geoPositionModificationDate".equals(fieldName)) {
      instance.geoPositionModificationDate = getMember_converters().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    } else if ("position".equals(fieldName)) {
      instance.position = GEO_POSITION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    }
  }

  @Override
  public void serialize(ProfileGeo object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.action != null) {
      jsonGenerator.V("action", object.action);
    }
    // This writes the merged value. Input holding only geoPositionModificationDate D comes back
    // with both "date": D and "geoPositionModificationDate": D.
    if (object.getDate() != null) {
      getMember_converters().serialize(object.getDate(), "date", true, jsonGenerator);
    }
    if (object.geo != null) {
      jsonGenerator.R("geo", (Long) object.geo);
    }
    jsonGenerator.Q("geoAccuracy", object.geoAccuracy);
    if (object.geoPosition != null) {
      jsonGenerator.n("geoPosition");
      GEO_POSITION__JSONOBJECTMAPPER.serialize(object.geoPosition, jsonGenerator, true);
    }
    if (object.geoPositionModificationDate != null) {
      getMember_converters().serialize(object.geoPositionModificationDate, "geoPositionModificationDate", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.R("id", (Long) object.id);
    }
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    // The same merge applies, so a round trip can add a "position" key that was not in the input.
    if (object.getPosition() != null) {
      jsonGenerator.n("position");
      GEO_POSITION__JSONOBJECTMAPPER.serialize(object.getPosition(), jsonGenerator, true);
    }
    if (object.profile != null) {
      jsonGenerator.R("profile", (Long) object.profile);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
