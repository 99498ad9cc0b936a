/*
 * Converts a Dashboard to and from JSON with a streaming Jackson parser and generator. parse walks
 * the keys of one JSON object and passes each name, with the parser on its value, to parseField.
 * parseField fills the matching list or the interval and hands every list element to the mapper
 * for that element's type. serialize writes the same keys back and leaves out any field that is
 * null. The only shared state is the static element mappers, and parse expects the parser to be
 * either fresh or on the object's opening brace.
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

public final class Dashboard$$JsonObjectMapper extends JsonMapper<Dashboard> {
  /**
   * Each element mapper is looked up once at class initialisation and reused for every element in
   * both directions.
   */
  private static final JsonMapper<Interval> NET_BRATELOR_API_PARENT_MODELS_INTERVAL__JSONOBJECTMAPPER = LoganSquare.mapperFor(Interval.class);
  private static final JsonMapper<ProfileSms> NET_BRATELOR_API_PARENT_MODELS_PROFILESMS__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileSms.class);
  private static final JsonMapper<DashboardSummary> NET_BRATELOR_API_PARENT_MODELS_DASHBOARDSUMMARY__JSONOBJECTMAPPER = LoganSquare.mapperFor(DashboardSummary.class);
  private static final JsonMapper<ProfileCall> NET_BRATELOR_API_PARENT_MODELS_PROFILECALL__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileCall.class);
  private static final JsonMapper<ProfileGeo> NET_BRATELOR_API_PARENT_MODELS_PROFILEGEO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileGeo.class);
  private static final JsonMapper<GenericProfileUrl> NET_BRATELOR_API_PARENT_MODELS_GENERICPROFILEURL__JSONOBJECTMAPPER = LoganSquare.mapperFor(GenericProfileUrl.class);
  private static final JsonMapper<ProfileApplication> NET_BRATELOR_API_PARENT_MODELS_PROFILEAPPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileApplication.class);

  @Override
  public Dashboard parse(JsonParser jsonParser) throws IOException {
    Dashboard instance = new Dashboard();
    // A fresh parser has no current token, so it is advanced once; a parser that a caller has
    // already placed on a value, as inside an array, is left where it is.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, returns null; skipChildren first steps over
    // an array or object so the caller's parser ends on that value's closing token.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads one key: the loop's nextToken lands on the field name and the next call
    // moves onto its value.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an ignored key when it is an object or array, so the next nextToken
      // finds the following key; on scalars, and on the END_ARRAY left by a parsed list, it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  /**
   * Matches exact JSON keys; an unknown key changes nothing, and a repeated key replaces the
   * earlier value.
   */
  @Override
  public void parseField(Dashboard instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications".equals(fieldName)) {
      // Only an array fills the list; null, a scalar or an object under this key sets the list to
      // null, and parse then skips the object.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileApplication> collection1 = new ArrayList<ProfileApplication>();
        // The element mapper consumes each element through its own end, so the loop meets
        // END_ARRAY right after the last one; whatever it returns is added, null included, and []
        // gives an empty list rather than null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileApplication item1 = NET_BRATELOR_API_PARENT_MODELS_PROFILEAPPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("calls".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileCall> collection2 = new ArrayList<ProfileCall>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileCall item2 = NET_BRATELOR_API_PARENT_MODELS_PROFILECALL__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.calls = collection2;
      } else {
        instance.calls = null;
      }
    } else if ("geos".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileGeo> collection3 = new ArrayList<ProfileGeo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileGeo item3 = NET_BRATELOR_API_PARENT_MODELS_PROFILEGEO__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.geos = collection3;
      } else {
        instance.geos = null;
      }
    } else if ("interval".equals(fieldName)) {
      // There is no START_OBJECT check here; the field takes whatever the Interval mapper's parse
      // returns for the current token.
      instance.interval = NET_BRATELOR_API_PARENT_MODELS_INTERVAL__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("sms".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<ProfileSms> collection4 = new ArrayList<ProfileSms>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ProfileSms item4 = NET_BRATELOR_API_PARENT_MODELS_PROFILESMS__JSONOBJECTMAPPER.parse(jsonParser);
          collection4.add(item4);
        }
        instance.sms = collection4;
      } else {
        instance.sms = null;
      }
    } else if ("summaries".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<DashboardSummary> collection5 = new ArrayList<DashboardSummary>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DashboardSummary item5 = NET_BRATELOR_API_PARENT_MODELS_DASHBOARDSUMMARY__JSONOBJECTMAPPER.parse(jsonParser);
          collection5.add(item5);
        }
        instance.summaries = collection5;
      } else {
        instance.summaries = null;
      }
    } else if ("domains".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<GenericProfileUrl> collection6 = new ArrayList<GenericProfileUrl>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GenericProfileUrl item6 = NET_BRATELOR_API_PARENT_MODELS_GENERICPROFILEURL__JSONOBJECTMAPPER.parse(jsonParser);
          collection6.add(item6);
        }
        instance.domains = collection6;
      } else {
        instance.domains = null;
      }
    }
  }

  /**
   * With writeStartAndEnd false only the key/value pairs are written, for a caller that supplies
   * the braces; nested elements always pass true so each one gets its own braces.
   */
  @Override
  public void serialize(Dashboard object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Keys are written in the order parseField tests them, and a null list omits its key entirely,
    // so reading the output back leaves the field null.
    List<ProfileApplication> collection1 = object.applications;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (ProfileApplication item1 : collection1) {
        // Null elements are dropped rather than written as null, so [a, null, b] is written as two
        // elements and reads back as a list of size 2.
        if (item1 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILEAPPLICATION__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ProfileCall> collection2 = object.calls;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("calls");
      jsonGenerator.writeStartArray();
      for (ProfileCall item2 : collection2) {
        if (item2 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILECALL__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<ProfileGeo> collection3 = object.geos;
    if (collection3 != null) {
      jsonGenerator.writeFieldName("geos");
      jsonGenerator.writeStartArray();
      for (ProfileGeo item3 : collection3) {
        if (item3 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILEGEO__JSONOBJECTMAPPER.serialize(item3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.interval != null) {
      jsonGenerator.writeFieldName("interval");
      NET_BRATELOR_API_PARENT_MODELS_INTERVAL__JSONOBJECTMAPPER.serialize(object.interval, jsonGenerator, true);
    }
    List<ProfileSms> collection4 = object.sms;
    if (collection4 != null) {
      jsonGenerator.writeFieldName("sms");
      jsonGenerator.writeStartArray();
      for (ProfileSms item4 : collection4) {
        if (item4 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILESMS__JSONOBJECTMAPPER.serialize(item4, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<DashboardSummary> collection5 = object.summaries;
    if (collection5 != null) {
      jsonGenerator.writeFieldName("summaries");
      jsonGenerator.writeStartArray();
      for (DashboardSummary item5 : collection5) {
        if (item5 != null) {
          NET_BRATELOR_API_PARENT_MODELS_DASHBOARDSUMMARY__JSONOBJECTMAPPER.serialize(item5, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<GenericProfileUrl> collection6 = object.domains;
    if (collection6 != null) {
      jsonGenerator.writeFieldName("domains");
      jsonGenerator.writeStartArray();
      for (GenericProfileUrl item6 : collection6) {
        if (item6 != null) {
          NET_BRATELOR_API_PARENT_MODELS_GENERICPROFILEURL__JSONOBJECTMAPPER.serialize(item6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
