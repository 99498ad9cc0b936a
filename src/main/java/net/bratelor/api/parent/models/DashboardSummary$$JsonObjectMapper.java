/*
 * Maps one summary object between JSON and DashboardSummary, where every key except profile is an
 * int counter. parse reads an object key by key, and parseField converts each known value with
 * Jackson's coercing getters. serialize writes every int key unconditionally and profile only when
 * it is set. It uses no nested mappers, so it holds no static state.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DashboardSummary$$JsonObjectMapper extends JsonMapper<DashboardSummary> {
  @Override
  public DashboardSummary parse(JsonParser jsonParser) throws IOException {
    DashboardSummary instance = new DashboardSummary();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for any non-object value, which is how a null element in a dashboard's
    // summaries array becomes a null list entry.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DashboardSummary instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications_time".equals(fieldName)) {
      // getValueAsInt coerces instead of failing: a JSON null, an object or a non-numeric string
      // yields 0, a numeric string such as "12" yields 12, and 3.9 is truncated to 3.
      instance.applicationsTime = jsonParser.getValueAsInt();
    } else if ("calls_unknown".equals(fieldName)) {
      instance.callsUnknown = jsonParser.getValueAsInt();
    } else if ("domains_blocked".equals(fieldName)) {
      instance.domainsBlocked = jsonParser.getValueAsInt();
    } else if ("domains_visited".equals(fieldName)) {
      instance.domainsVisited = jsonParser.getValueAsInt();
    } else if ("pickups_count".equals(fieldName)) {
      instance.pickupsCount = jsonParser.getValueAsInt();
    } else if ("profile".equals(fieldName)) {
      // profile is the only boxed field, so a JSON null keeps it null instead of turning it into
      // 0; any other value goes through getValueAsLong.
      instance.profile = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : Long.valueOf(jsonParser.getValueAsLong());
    } else if ("screen_sessions".equals(fieldName)) {
      instance.screenSessions = jsonParser.getValueAsInt();
    } else if ("screen_time".equals(fieldName)) {
      instance.screenTime = jsonParser.getValueAsInt();
    } else if ("sms_unknown".equals(fieldName)) {
      instance.smsUnknown = jsonParser.getValueAsInt();
    } else if ("social_chats".equals(fieldName)) {
      instance.socialChats = jsonParser.getValueAsInt();
    } else if ("social_medias".equals(fieldName)) {
      instance.socialMedias = jsonParser.getValueAsInt();
    } else if ("social_posts".equals(fieldName)) {
      instance.socialPosts = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(DashboardSummary object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All int counters are written even when zero, so a counter that was missing or null on input
    // comes back out as 0.
    jsonGenerator.writeNumberField("applications_time", object.applicationsTime);
    jsonGenerator.writeNumberField("calls_unknown", object.callsUnknown);
    jsonGenerator.writeNumberField("domains_blocked", object.domainsBlocked);
    jsonGenerator.writeNumberField("domains_visited", object.domainsVisited);
    jsonGenerator.writeNumberField("pickups_count", object.pickupsCount);
    Long value = object.profile;
    // profile is omitted when null, so reading the output back leaves it null again.
    if (value != null) {
      jsonGenerator.writeNumberField("profile", value);
    }
    jsonGenerator.writeNumberField("screen_sessions", object.screenSessions);
    jsonGenerator.writeNumberField("screen_time", object.screenTime);
    jsonGenerator.writeNumberField("sms_unknown", object.smsUnknown);
    jsonGenerator.writeNumberField("social_chats", object.socialChats);
    jsonGenerator.writeNumberField("social_medias", object.socialMedias);
    jsonGenerator.writeNumberField("social_posts", object.socialPosts);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
