/*
 * Reads and writes DashboardRelated as JSON with the same token walk as the Dashboard mapper.
 * parse checks for an object, loops over its keys and calls parseField for each one. parseField
 * builds the applications, domains and profiles lists by handing each element to the Application,
 * Domain or Profile mapper. serialize writes those three lists back under the same keys and omits
 * null lists and null elements.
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

public final class DashboardRelated$$JsonObjectMapper extends JsonMapper<DashboardRelated> {
  /**
   * Looked up once at class initialisation and shared by parseField and serialize.
   */
  private static final JsonMapper<Domain> NET_BRATELOR_API_PARENT_MODELS_DOMAIN__JSONOBJECTMAPPER = LoganSquare.mapperFor(Domain.class);
  private static final JsonMapper<Profile> NET_BRATELOR_API_PARENT_MODELS_PROFILE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Profile.class);
  private static final JsonMapper<Application> NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER = LoganSquare.mapperFor(Application.class);

  @Override
  public DashboardRelated parse(JsonParser jsonParser) throws IOException {
    DashboardRelated instance = new DashboardRelated();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as null gives a null result; skipChildren first moves past an array
    // or object so the caller's parser stays in step.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the value of an unrecognised key when that value is an object or array; a
      // scalar value needs no skipping, as the next nextToken moves past it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DashboardRelated instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("applications".equals(fieldName)) {
      // A non-array value sets the list to null rather than keeping an earlier value; elements are
      // whatever the Application mapper returns, null included, and [] gives an empty list.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<Application> collection1 = new ArrayList<Application>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Application item1 = NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.applications = collection1;
      } else {
        instance.applications = null;
      }
    } else if ("domains".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<Domain> collection2 = new ArrayList<Domain>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Domain item2 = NET_BRATELOR_API_PARENT_MODELS_DOMAIN__JSONOBJECTMAPPER.parse(jsonParser);
          collection2.add(item2);
        }
        instance.domains = collection2;
      } else {
        instance.domains = null;
      }
    } else if ("profiles".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<Profile> collection3 = new ArrayList<Profile>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Profile item3 = NET_BRATELOR_API_PARENT_MODELS_PROFILE__JSONOBJECTMAPPER.parse(jsonParser);
          collection3.add(item3);
        }
        instance.profiles = collection3;
      } else {
        instance.profiles = null;
      }
    }
  }

  @Override
  public void serialize(DashboardRelated object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<Application> collection1 = object.applications;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("applications");
      jsonGenerator.writeStartArray();
      for (Application item1 : collection1) {
        // A null element is skipped, so the written array can be shorter than the list: [p, null]
        // is written as one element.
        if (item1 != null) {
          NET_BRATELOR_API_PARENT_MODELS_APPLICATION__JSONOBJECTMAPPER.serialize(item1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Domain> collection2 = object.domains;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("domains");
      jsonGenerator.writeStartArray();
      for (Domain item2 : collection2) {
        if (item2 != null) {
          NET_BRATELOR_API_PARENT_MODELS_DOMAIN__JSONOBJECTMAPPER.serialize(item2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Profile> collection3 = object.profiles;
    if (collection3 != null) {
      jsonGenerator.writeFieldName("profiles");
      jsonGenerator.writeStartArray();
      for (Profile item3 : collection3) {
        if (item3 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILE__JSONOBJECTMAPPER.serialize(item3, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
