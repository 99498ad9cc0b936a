/*
 * Converts ProfileCallLimit objects to and from JSON and hands each element of the numbers array
 * to the ProfileCallLimitNumber mapper. After all keys of an object are read, parse calls
 * resolveLimitMode, so the derived limitMode matches the parsed mode. An instance built or filled
 * any other way has no limitMode until that method runs. serialize writes only the JSON fields and
 * never limitMode.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileCallLimit$$JsonObjectMapper extends JsonMapper<ProfileCallLimit> {
  private static final JsonMapper<ProfileCallLimitNumber> NET_BRATELOR_API_PARENT_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileCallLimitNumber.class);

  @Override
  public ProfileCallLimit parse(JsonParser jsonParser) throws IOException {
    ProfileCallLimit instance = new ProfileCallLimit();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // Returns null for a non-object value, so resolveLimitMode does not run in that case.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Must come after the loop, because mode may appear anywhere among the keys. An absent mode
    // resolves from its default 0, giving BLACK_LIST.
    instance.resolveLimitMode();
    return instance;
  }

  @Override
  public void parseField(ProfileCallLimit instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("is_enabled".equals(fieldName)) {
      // A JSON null reads as false.
      instance.isEnabled = jsonParser.getValueAsBoolean();
    } else if ("mode".equals(fieldName)) {
      instance.mode = jsonParser.getValueAsInt();
    } else if ("numbers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileCallLimitNumber> lslistList = new ArrayList<ProfileCallLimitNumber>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileCallLimitNumber lslistItem;
          // An element that is not an object, such as null, is added as a null entry, because the
          // number mapper returns null for it.
          lslistItem = NET_BRATELOR_API_PARENT_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.parse(jsonParser);
          lslistList.add(lslistItem);
        }
        instance.numbers = lslistList;
      } else {
        // Any non-array value, including null, leaves numbers null rather than empty.
        instance.numbers = null;
      }
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    }
  }

  @Override
  public void serialize(ProfileCallLimit object, JsonGenerator jsonGenerator, boolean writeStartAndEndObject) throws IOException {
    if (writeStartAndEndObject) {
      jsonGenerator.writeStartObject();
    }

    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }

    // is_enabled and mode are primitives, so they are always written, as false and 0 when never
    // set.
    jsonGenerator.writeBooleanField("is_enabled", object.isEnabled);
    jsonGenerator.writeNumberField("mode", object.mode);
    List<ProfileCallLimitNumber> lslist = object.numbers;
    if (lslist != null) {
      jsonGenerator.writeFieldName("numbers");
      jsonGenerator.writeStartArray();

      for (ProfileCallLimitNumber lslistElement : lslist) {
        // Null entries are skipped, so a list parsed from [{...}, null] is written back with one
        // element.
        if (lslistElement != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILECALLLIMITNUMBER__JSONOBJECTMAPPER.serialize(lslistElement, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", object.profile);
    }

    if (writeStartAndEndObject) {
      jsonGenerator.writeEndObject();
    }
  }
}
