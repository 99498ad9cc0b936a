package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps ProfileCaptureSession to and from JSON. Keys are matched and written in alphabetical order.
 */
public final class ProfileCaptureSession$$JsonObjectMapper extends JsonMapper<ProfileCaptureSession> {
  private static final JsonMapper<ProfileCaptureEvent> PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileCaptureEvent.class);
  private static final JsonMapper<Application> APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);
  private static TypeConverter<Date> member_converters;

  /**
   * Looked up on first use and then cached in a static field. Both date and last_date share it.
   */
  private static TypeConverter<Date> getMember_converters() {
    if (member_converters == null) {
      member_converters = LoganSquare.typeConverterFor(Date.class);
    }
    return member_converters;
  }

  @Override
  public ProfileCaptureSession parse(e_2 jsonParser) throws IOException {
    ProfileCaptureSession instance = new ProfileCaptureSession();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Any value other than START_OBJECT yields null, not an empty instance.
    if (jsonParser.j() != g_2.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    // parseField ignores key names it does not match, so extra server fields do not stop parsing.
    while (jsonParser.Y() != g_2.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileCaptureSession instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("application".equals(fieldName)) {
      // A VALUE_NULL keeps the Long null instead of reading a number.
      instance.application = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("application_object".equals(fieldName)) {
      instance.applicationObject = APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("date".equals(fieldName)) {
      instance.date = getMember_converters().parse(jsonParser);
    } else if ("first_events".equals(fieldName)) {
      // Any value other than an array clears firstEvents, while an empty array gives an empty
      // list.
      if (jsonParser.j() == g_2.START_ARRAY) {
        List<ProfileCaptureEvent> collection1 = new ArrayList<ProfileCaptureEvent>();
        while (jsonParser.Y() != g_2.END_ARRAY) {
          // Elements are added as returned, with no null check.
          ProfileCaptureEvent object = PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object);
        }
        instance.firstEvents = collection1;
      } else {
        instance.firstEvents = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("is_saved".equals(fieldName)) {
      instance.saved = jsonParser.O();
    } else if ("last_date".equals(fieldName)) {
      instance.lastDate = getMember_converters().parse(jsonParser);
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("session_uuid".equals(fieldName)) {
      instance.sessionUuid = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(ProfileCaptureSession object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // A null Long is left out of the output entirely rather than written as JSON null.
    if (object.application != null) {
      jsonGenerator.R("application", (Long) object.application);
    }
    if (object.applicationObject != null) {
      jsonGenerator.n("application_object");
      APPLICATION__JSONOBJECTMAPPER.serialize(object.applicationObject, jsonGenerator, true);
    }
    if (object.date != null) {
      getMember_converters().serialize(object.date, "date", true, jsonGenerator);
    }
    List<ProfileCaptureEvent> lslfirstEvents = object.firstEvents;
    if (lslfirstEvents != null) {
      jsonGenerator.n("first_events");
      jsonGenerator.S();
      for (ProfileCaptureEvent lslfirstEventsElement : lslfirstEvents) {
        // Null elements are skipped, so a list [a, null] is written as a one-element array.
        if (lslfirstEventsElement != null) {
          PROFILE_CAPTURE_EVENT__JSONOBJECTMAPPER.serialize(lslfirstEventsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.id != null) {
      jsonGenerator.R("id", (Long) object.id);
    }
    // Written every time, because the field is a primitive boolean with no unset state.
    jsonGenerator.e("is_saved", object.saved);
    if (object.lastDate != null) {
      getMember_converters().serialize(object.lastDate, "last_date", true, jsonGenerator);
    }
    if (object.profile != null) {
      jsonGenerator.R("profile", (Long) object.profile);
    }
    if (object.sessionUuid != null) {
      jsonGenerator.V("session_uuid", object.sessionUuid);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
