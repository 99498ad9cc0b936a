package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileCallLimit$$JsonObjectMapper extends JsonMapper<ProfileCallLimit> {

  /**
   * Resolved once when this mapper class is initialized, not on each parse.
   */
  private static final JsonMapper<net.bratelor.api.locker.models.ProfileCallLimitNumber> NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(net.bratelor.api.locker.models.ProfileCallLimitNumber.class);

  @Override
  public ProfileCallLimit parse(e_2 jsonParser) throws IOException {
    ProfileCallLimit instance = new ProfileCallLimit();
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
  public void parseField(ProfileCallLimit instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("is_enabled".equals(fieldName)) {
      // The field is primitive and has no VALUE_NULL check, so it can never become null. O() is
      // assigned as it stands.
      instance.enabled = jsonParser.O();
    } else if ("mode".equals(fieldName)) {
      // Primitive as well, with no VALUE_NULL check.
      instance.mode = jsonParser.S();
    } else if ("numbers".equals(fieldName)) {
      if (jsonParser.j() == g_2.START_ARRAY) {
        ArrayList<net.bratelor.api.locker.models.ProfileCallLimitNumber> list = new ArrayList<net.bratelor.api.locker.models.ProfileCallLimitNumber>();
        while (jsonParser.Y() != g_2.END_ARRAY) {
          // The nested mapper returns null for an element that is not an object, so the list can
          // hold nulls. serialize skips them.
          list.add(NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.numbers = list;
      } else {
        instance.numbers = null;
      }
    }
  }

  @Override
  public void serialize(ProfileCallLimit object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    // Always written, even when never set, because primitives have no absent state.
    jsonGenerator.e("is_enabled", object.enabled);
    jsonGenerator.Q("mode", object.mode);
    List<net.bratelor.api.locker.models.ProfileCallLimitNumber> lslist = object.numbers;
    if (lslist != null) {
      jsonGenerator.n("numbers");
      jsonGenerator.S();
      for (net.bratelor.api.locker.models.ProfileCallLimitNumber lslistItem : lslist) {
        if (lslistItem != null) {
          NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
