package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * Maps ProfileGeoRule to and from JSON. Every field is nullable and is left out when null.
 */
public final class ProfileGeoRule$$JsonObjectMapper extends JsonMapper<ProfileGeoRule> {
  private static final JsonMapper<Polygon> POLYGON__JSONOBJECTMAPPER = LoganSquare.mapperFor(Polygon.class);

  @Override
  public ProfileGeoRule parse(e_2 jsonParser) throws IOException {
    ProfileGeoRule instance = new ProfileGeoRule();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Any value other than START_OBJECT returns null instead of an empty rule.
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
  public void parseField(ProfileGeoRule instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    } else if ("poly".equals(fieldName)) {
      // The nested Polygon mapper decides what a missing or null "poly" value becomes.
      instance.polygon = POLYGON__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileGeoRule object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.id != null) {
      jsonGenerator.R("id", (Long) object.id);
    }
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    // Because no field is primitive, a rule with nothing set writes no keys at all.
    if (object.polygon != null) {
      jsonGenerator.n("poly");
      POLYGON__JSONOBJECTMAPPER.serialize(object.polygon, jsonGenerator, true);
    }
    if (object.profile != null) {
      jsonGenerator.R("profile", (Long) object.profile);
    }
    if (object.type != null) {
      jsonGenerator.V("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
