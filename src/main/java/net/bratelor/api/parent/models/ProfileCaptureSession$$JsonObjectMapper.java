/*
 * Converts ProfileCaptureSession objects to and from JSON through Jackson's streaming parser and
 * generator. parse checks that the value is an object and then walks its keys. For each key it
 * moves onto the value, lets parseField fill the matching field, and skips anything left unread.
 * parseField passes nested objects and each element of the first_events array to the Application
 * and ProfileCaptureEvent mappers. serialize writes the same keys back, leaving out null fields
 * but always writing is_saved. The date and last_date fields share one Date converter, which is
 * fetched lazily into a static field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileCaptureSession$$JsonObjectMapper extends JsonMapper<ProfileCaptureSession> {
  /**
   * Both nested mappers are looked up once when the class loads and are then reused by parse and
   * serialize for every instance.
   */
  private static final JsonMapper<ProfileCaptureEvent> PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileCaptureEvent.class);
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
  /**
   * This field is filled on the first call of the getter below and reused after that, so both date
   * keys go through the same converter.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileCaptureSession parse(JsonParser jsonParser) throws IOException {
    ProfileCaptureSession instance = new ProfileCaptureSession();
    // A parser that has not been advanced yet has no current token, so one step moves it onto the
    // value's first token. A caller already positioned on START_OBJECT keeps its place.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, yields null. skipChildren passes over a
    // whole array, so the caller's parser ends up after it.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, so parseField always sees the value's first token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This does nothing for scalars or for values a nested mapper has already read to their end.
      // For an unknown key whose value is an object or array, it skips the whole value so the loop
      // resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileCaptureSession instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      // JSON null leaves the Long null. Any other value goes through getValueAsLong, so "12"
      // becomes 12 and a non-numeric value becomes 0.
      instance.application = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("application_object".equals(fieldName)) {
      instance.applicationObject = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("first_events".equals(fieldName)) {
      // Only an array builds a list; JSON null or any other token sets firstEvents to null. The
      // event mapper returns null for a non-object element, so [ {...}, 5 ] gives a two-entry list
      // whose second entry is null.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        List<ProfileCaptureEvent> collection1 = new ArrayList<ProfileCaptureEvent>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileCaptureEvent object = PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.firstEvents = collection1;
      } else {
        instance.firstEvents = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("is_saved".equals(fieldName)) {
      // This is a primitive, so JSON null or an unconvertible value reads as false, and an absent
      // key leaves the default false.
      instance.saved = jsonParser.getValueAsBoolean();
    } else if ("last_date".equals(fieldName)) {
      instance.lastDate = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("session_uuid".equals(fieldName)) {
      // getValueAsString(null) returns null for JSON null and for objects or arrays, and returns
      // the text of any scalar.
      instance.sessionUuid = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileCaptureSession object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller has already opened the enclosing object and only
    // the fields are written here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null wrapper fields are left out rather than written as JSON null, so parsing the output
    // leaves them null again.
    if (object.application != null) {
      jsonGenerator.writeNumberField("application", (Long) object.application);
    }
    if (object.applicationObject != null) {
      jsonGenerator.writeFieldName("application_object");
      APPLICATION__JSONOBJECTMAPPER.serialize(object.applicationObject, jsonGenerator, true);
    }
    if (object.date != null) {
      getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
    }
    List<ProfileCaptureEvent> lslfirstEvents = object.firstEvents;
    if (lslfirstEvents != null) {
      jsonGenerator.writeFieldName("first_events");
      jsonGenerator.writeStartArray();
      for (ProfileCaptureEvent lslfirstEventsElement : lslfirstEvents) {
        // Null entries are dropped, so a three-element list holding one null is written as a
        // two-element array.
        if (lslfirstEventsElement != null) {
          PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER.serialize(lslfirstEventsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", (Long) object.id);
    }
    // Always written, even when false, because a primitive has no null state to skip.
    jsonGenerator.writeBooleanField("is_saved", object.saved);
    if (object.lastDate != null) {
      getjava_util_Date_type_converter().serialize(object.lastDate, "last_date", true, jsonGenerator);
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", (Long) object.profile);
    }
    if (object.sessionUuid != null) {
      jsonGenerator.writeStringField("session_uuid", object.sessionUuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
