/*
 * Converts ProfileTimeLimit objects to and from JSON through LoganSquare's JsonMapper contract on
 * top of Jackson's streaming parser and generator. parse steps through the keys of one object and
 * delegates each value to parseField. parseField matches the key and reads the value into the
 * matching field, skipping keys it does not know. serialize writes the fields back under the same
 * keys in its own fixed order, leaving out null references but always writing the boolean and int
 * fields.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileTimeLimit$$JsonObjectMapper extends JsonMapper<ProfileTimeLimit> {
  @Override
  public ProfileTimeLimit parse(JsonParser jsonParser) throws IOException {
    ProfileTimeLimit instance = new ProfileTimeLimit();
    // A fresh parser has no current token, so advancing once lets parse start either before
    // reading or on the opening brace.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value is skipped whole and gives null, not an empty ProfileTimeLimit.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass moves from a field name to its value and lets parseField read it. skipChildren
    // then jumps over an object or array left unread under an unknown key; after an array
    // parseField consumed, the parser is on END_ARRAY and nothing is skipped.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileTimeLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications".equals(fieldName)) {
      // Any non-array value, JSON null included, makes the list null; [] gives an empty list.
      if ((jsonParser.currentToken()) == JsonToken.START_ARRAY) {
        ArrayList<Long> collection1 = new ArrayList<Long>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          // JSON null elements stay null, and other values pass through getValueAsLong, so [3,
          // null, "4"] becomes [3, null, 4] and an unconvertible value becomes 0.
          Long value1 = ((jsonParser.currentToken()) == JsonToken.VALUE_NULL) ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection1.add(value1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("application_categories".equals(fieldName)) {
      if ((jsonParser.currentToken()) == JsonToken.START_ARRAY) {
        ArrayList<Long> collection2 = new ArrayList<Long>();
        while ((jsonParser.nextToken()) != JsonToken.END_ARRAY) {
          Long value2 = ((jsonParser.currentToken()) == JsonToken.VALUE_NULL) ? null : Long.valueOf(jsonParser.getValueAsLong());
          collection2.add(value2);
        }
        instance.applicationCategories = collection2;
      } else {
        instance.applicationCategories = null;
      }
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps id null instead of the 0 that getValueAsLong would give.
      instance.id = (jsonParser.currentToken()) != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("is_enabled".equals(fieldName)) {
      // false for JSON null or an unreadable value; an absent key keeps the default false.
      instance.isEnabled = jsonParser.getValueAsBoolean();
    } else if ("day_fri".equals(fieldName)) {
      instance.isFriday = jsonParser.getValueAsBoolean();
    } else if ("day_mon".equals(fieldName)) {
      instance.isMonday = jsonParser.getValueAsBoolean();
    } else if ("day_sat".equals(fieldName)) {
      instance.isSaturday = jsonParser.getValueAsBoolean();
    } else if ("day_sun".equals(fieldName)) {
      instance.isSunday = jsonParser.getValueAsBoolean();
    } else if ("day_thu".equals(fieldName)) {
      instance.isThursday = jsonParser.getValueAsBoolean();
    } else if ("day_tue".equals(fieldName)) {
      instance.isTuesday = jsonParser.getValueAsBoolean();
    } else if ("day_wed".equals(fieldName)) {
      instance.isWednesday = jsonParser.getValueAsBoolean();
    } else if ("name".equals(fieldName)) {
      // JSON null and object or array values give null; numbers and booleans come back as text.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("time_limit".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or an unconvertible value and turns a numeric string
      // such as "30" into 30; an absent key keeps the default 0.
      instance.timeLimit = jsonParser.getValueAsInt();
    } else if ("time_limit_override".equals(fieldName)) {
      instance.timeLimitOverride = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ProfileTimeLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller embed these fields in an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Long> lista1 = object.applications;
    if (lista1 != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      // Null entries are dropped, so [1, null, 2] is written as [1,2].
      for (Long element1 : lista1) {
        if (element1 != null) {
          jsonGenerator.writeNumber(element1);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Long> lista2 = object.applicationCategories;
    if (lista2 != null) {
      jsonGenerator.writeFieldName("application_categories");
      jsonGenerator.writeStartArray();
      for (Long element2 : lista2) {
        if (element2 != null) {
          jsonGenerator.writeNumber(element2);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // id is omitted when null, and name below likewise.
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    jsonGenerator.writeBooleanField("is_enabled", object.isEnabled);
    jsonGenerator.writeBooleanField("day_fri", object.isFriday);
    jsonGenerator.writeBooleanField("day_mon", object.isMonday);
    jsonGenerator.writeBooleanField("day_sat", object.isSaturday);
    jsonGenerator.writeBooleanField("day_sun", object.isSunday);
    jsonGenerator.writeBooleanField("day_thu", object.isThursday);
    jsonGenerator.writeBooleanField("day_tue", object.isTuesday);
    jsonGenerator.writeBooleanField("day_wed", object.isWednesday);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    // Both ints are always written, 0 included, because a primitive has no null state to leave
    // out.
    jsonGenerator.writeNumberField("time_limit", object.timeLimit);
    jsonGenerator.writeNumberField("time_limit_override", object.timeLimitOverride);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
