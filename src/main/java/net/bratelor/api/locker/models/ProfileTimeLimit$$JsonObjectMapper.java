package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileTimeLimit$$JsonObjectMapper extends JsonMapper<ProfileTimeLimit> {
  @Override
  public ProfileTimeLimit parse(e_2 jsonParser) throws IOException {
    ProfileTimeLimit instance = new ProfileTimeLimit();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Non-object input yields null, not an empty ProfileTimeLimit.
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
  public void parseField(ProfileTimeLimit instance, String fieldName, e_2 jsonParser) throws IOException {
    // Only an array fills the list; any other value sets it to null. Null elements are kept as
    // null entries on read.
    if ("applications".equals(fieldName)) {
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
    } else if ("id".equals(fieldName)) {
      instance.id = (jsonParser.j()) != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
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
    } else if ("time_limit".equals(fieldName)) {
      // Unlike id, there is no VALUE_NULL check before reading, and the field has no null state.
      instance.timeLimit = jsonParser.S();
    } else if ("time_limit_override".equals(fieldName)) {
      instance.timeLimitOverride = jsonParser.S();
    }
  }

  @Override
  public void serialize(ProfileTimeLimit object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Null elements are skipped on write, so [5, null] goes out as [5]. A null list omits the key.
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
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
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
    // Both limits are always written, so a value of 0 appears as 0 rather than being omitted.
    jsonGenerator.Q("time_limit", object.timeLimit);
    jsonGenerator.Q("time_limit_override", object.timeLimitOverride);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
