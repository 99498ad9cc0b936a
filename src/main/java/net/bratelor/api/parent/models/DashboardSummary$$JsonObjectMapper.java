package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;

/**
 * No nested mappers or converters: every field is a number read and written directly.
 */
public final class DashboardSummary$$JsonObjectMapper extends JsonMapper<DashboardSummary> {
  @Override
  public DashboardSummary parse(e_2 jsonParser) throws IOException {
    DashboardSummary instance = new DashboardSummary();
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
  public void parseField(DashboardSummary instance, String fieldName, e_2 jsonParser) throws IOException {
    // Keys are matched alphabetically. Unknown keys are ignored, so a counter keeps 0 or the value
    // from an earlier key.
    if ("applications_time".equals(fieldName)) {
      instance.applicationsTime = jsonParser.S();
    } else if ("calls_unknown".equals(fieldName)) {
      instance.callsUnknown = jsonParser.S();
    } else if ("domains_blocked".equals(fieldName)) {
      instance.domainsBlocked = jsonParser.S();
    } else if ("domains_visited".equals(fieldName)) {
      instance.domainsVisited = jsonParser.S();
    } else if ("pickups_count".equals(fieldName)) {
      instance.pickupsCount = jsonParser.S();
    } else if ("profile".equals(fieldName)) {
      // A VALUE_NULL token gives a null profile and never reaches the numeric read.
      instance.profile = jsonParser.j() == g_2.VALUE_NULL ? null : Long.valueOf(jsonParser.U());
    } else if ("screen_sessions".equals(fieldName)) {
      instance.screenSessions = jsonParser.S();
    } else if ("screen_time".equals(fieldName)) {
      instance.screenTime = jsonParser.S();
    } else if ("sms_unknown".equals(fieldName)) {
      instance.smsUnknown = jsonParser.S();
    } else if ("social_chats".equals(fieldName)) {
      instance.socialChats = jsonParser.S();
    } else if ("social_medias".equals(fieldName)) {
      instance.socialMedias = jsonParser.S();
    } else if ("social_posts".equals(fieldName)) {
      instance.socialPosts = jsonParser.S();
    }
  }

  @Override
  public void serialize(DashboardSummary object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    // Every counter is written even when 0, so the output always carries these eleven keys.
    jsonGenerator.Q("applications_time", object.applicationsTime);
    jsonGenerator.Q("calls_unknown", object.callsUnknown);
    jsonGenerator.Q("domains_blocked", object.domainsBlocked);
    jsonGenerator.Q("domains_visited", object.domainsVisited);
    jsonGenerator.Q("pickups_count", object.pickupsCount);
    Long value = object.profile;
    // profile is the only optional key and is omitted when null.
    if (value != null) {
      jsonGenerator.R("profile", value);
    }
    jsonGenerator.Q("screen_sessions", object.screenSessions);
    jsonGenerator.Q("screen_time", object.screenTime);
    jsonGenerator.Q("sms_unknown", object.smsUnknown);
    jsonGenerator.Q("social_chats", object.socialChats);
    jsonGenerator.Q("social_medias", object.socialMedias);
    jsonGenerator.Q("social_posts", object.socialPosts);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
