package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

public final class ProfileSchedule$$JsonObjectMapper extends JsonMapper<ProfileSchedule> {
  /**
   * Looked up on first use and cached for all instances. There is no locking, so concurrent first
   * calls may each do the lookup.
   */
  private static TypeConverter<Time> java_sql_Time_type_converter;

  private static final TypeConverter<Time> getjava_sql_Time_type_converter() {
    if (java_sql_Time_type_converter == null) {
      java_sql_Time_type_converter = LoganSquare.typeConverterFor(Time.class);
    }
    return java_sql_Time_type_converter;
  }

  @Override
  public ProfileSchedule parse(e_2 jsonParser) throws IOException {
    ProfileSchedule instance = new ProfileSchedule();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Input that isn't an object yields null, not an empty ProfileSchedule, so callers must handle
    // a null result.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // parseField runs once per key, in input order. A repeated key overwrites the earlier value,
    // and a missing key leaves the field at its Java default: false for booleans, null otherwise.
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileSchedule instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("applications".equals(fieldName)) {
      // Only an array sets the list. Any other value, JSON null included, sets it to null. An
      // empty array gives an empty list, and null elements are kept as null entries.
      if ((jsonParser.j()) == g_2.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while ((jsonParser.Y()) != g_2.END_ARRAY) {
          Long value1 = ((jsonParser.j()) == g_2.VALUE_NULL) ? null : Long.valueOf(jsonParser.U());
          collection1.add(value1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("begin_time".equals(fieldName)) {
      // Null handling for both times is left to the Time converter; this class does no VALUE_NULL
      // check here.
      instance.beginTime = (Time) getjava_sql_Time_type_converter().parse(jsonParser);
    } else if ("application_categories".equals(fieldName)) {
      if ((jsonParser.j()) == g_2.START_ARRAY) {
        ArrayList<Long> collection2 = new ArrayList<Long>();
        while ((jsonParser.Y()) != g_2.END_ARRAY) {
          Long value2 = ((jsonParser.j()) == g_2.VALUE_NULL) ? null : Long.valueOf(jsonParser.U());
          collection2.add(value2);
        }
        instance.applicationCategories = collection2;
      } else {
        instance.applicationCategories = null;
      }
    } else if ("end_time".equals(fieldName)) {
      instance.endTime = (Time) getjava_sql_Time_type_converter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = (jsonParser.j()) != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("is_block_all".equals(fieldName)) {
      instance.isBlockAll = jsonParser.O();
    } else if ("is_call_disabled".equals(fieldName)) {
      instance.isCallDisabled = jsonParser.O();
    } else if ("is_enabled".equals(fieldName)) {
      instance.isEnabled = jsonParser.O();
    } else if ("day_fri".equals(fieldName)) {
      instance.isFriday = jsonParser.O();
    } else if ("day_mon".equals(fieldName)) {
      instance.isMonday = jsonParser.O();
    } else if ("day_sat".equals(fieldName)) {
      instance.isSaturday = jsonParser.O();
    } else if ("day_sun".equals(fieldName)) {
      instance.isSunday = jsonParser.O();
    } else if ("day_thu".equals(fieldName)) {
      instance.isThursday = jsonParser.O();
    } else if ("day_tue".equals(fieldName)) {
      instance.isTuesday = jsonParser.O();
    } else if ("day_wed".equals(fieldName)) {
      instance.isWednesday = jsonParser.O();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileSchedule object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null elements are skipped on write, so a list read as [1, null, 2] is written as [1, 2]. A
    // null list omits the key entirely.
    List<Long> lista1 = object.applications;
    if (lista1 != null) {
      jsonGenerator.n("applications");
      jsonGenerator.S();
      for (Long element1 : lista1) {
        if (element1 != null) {
          jsonGenerator.N(element1);
        }
      }
      jsonGenerator.f();
    }
    if (object.beginTime != null) {
      getjava_sql_Time_type_converter().serialize(object.beginTime, "begin_time", true, jsonGenerator);
    }
    List<Long> lista2 = object.applicationCategories;
    if (lista2 != null) {
      jsonGenerator.n("application_categories");
      jsonGenerator.S();
      for (Long element2 : lista2) {
        if (element2 != null) {
          jsonGenerator.N(element2);
        }
      }
      jsonGenerator.f();
    }
    if (object.endTime != null) {
      getjava_sql_Time_type_converter().serialize(object.endTime, "end_time", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    // Booleans are written whatever their value, so a day key missing on input comes back out
    // explicitly as false.
    jsonGenerator.e("is_block_all", object.isBlockAll);
    jsonGenerator.e("is_call_disabled", object.isCallDisabled);
    jsonGenerator.e("is_enabled", object.isEnabled);
    jsonGenerator.e("day_fri", object.isFriday);
    jsonGenerator.e("day_mon", object.isMonday);
    jsonGenerator.e("day_sat", object.isSaturday);
    jsonGenerator.e("day_sun", object.isSunday);
    jsonGenerator.e("day_thu", object.isThursday);
    jsonGenerator.e("day_tue", object.isTuesday);
    jsonGenerator.e("day_wed", object.isWednesday);
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
