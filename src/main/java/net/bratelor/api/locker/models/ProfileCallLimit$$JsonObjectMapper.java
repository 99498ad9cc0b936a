/*
 * Reads and writes ProfileCallLimit objects as JSON using Jackson streaming, and hands each
 * element of the numbers array to the mapper registered for ProfileCallLimitNumber. parse walks
 * the object's keys and passes each value to parseField. serialize writes id only when it is
 * non-null, always writes is_enabled and mode, and writes numbers only when the list exists. No
 * defaults step runs after parsing.
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileCallLimit$$JsonObjectMapper extends JsonMapper<ProfileCallLimit> {

  /**
   * Nested mapper looked up once when this class is initialised, and used by both parse and
   * serialize for every element of numbers.
   */
  private static final JsonMapper<net.bratelor.api.locker.models.ProfileCallLimitNumber> NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(net.bratelor.api.locker.models.ProfileCallLimitNumber.class);

  @Override
  public ProfileCallLimit parse(JsonParser jsonParser) throws IOException {
    ProfileCallLimit instance = new ProfileCallLimit();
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
      // Skips any nested structure that an unknown key left unread, so the loop stays on key
      // boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileCallLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("is_enabled".equals(fieldName)) {
      // The field is primitive and has no VALUE_NULL check, so it can never become null.
      // getValueAsBoolean() is assigned as it stands.
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("mode".equals(fieldName)) {
      // mode is a primitive int, so a JSON null or a value that cannot be converted reads as 0,
      // and a missing key also leaves it at 0.
      instance.mode = jsonParser.getValueAsInt();
    } else if ("numbers".equals(fieldName)) {
      // Any value that is not an array sets numbers to null; an empty array gives an empty list.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<net.bratelor.api.locker.models.ProfileCallLimitNumber> list = new ArrayList<net.bratelor.api.locker.models.ProfileCallLimitNumber>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The nested parse starts on each element's START_OBJECT and ends on its END_OBJECT, so
          // the next nextToken moves on to the following element; an element that is not an object
          // is added as null.
          list.add(NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.numbers = list;
      } else {
        instance.numbers = null;
      }
    }
  }

  @Override
  public void serialize(ProfileCallLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    // Primitive fields have no null state, so these two keys are always present; a fresh object
    // writes "is_enabled":false,"mode":0.
    jsonGenerator.writeBooleanField("is_enabled", object.enabled);
    jsonGenerator.writeNumberField("mode", object.mode);
    List<net.bratelor.api.locker.models.ProfileCallLimitNumber> lslist = object.numbers;
    if (lslist != null) {
      jsonGenerator.writeFieldName("numbers");
      jsonGenerator.writeStartArray();
      for (net.bratelor.api.locker.models.ProfileCallLimitNumber lslistItem : lslist) {
        // Null entries are left out, and each element is written as a complete object with its own
        // braces.
        if (lslistItem != null) {
          NET_BRATELOR_API_LOCKER_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
