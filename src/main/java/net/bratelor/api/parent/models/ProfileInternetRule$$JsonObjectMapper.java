/*
 * Converts ProfileInternetRule objects to and from JSON. parse loops over one object's fields and
 * hands each to parseField. parseField reads the id, profile and name scalars and two arrays:
 * "categories" as long values and "urls" as objects passed to the ProfileInternetUrlRule mapper.
 * serialize writes the same keys, leaving out null fields and null list elements.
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

public final class ProfileInternetRule$$JsonObjectMapper extends JsonMapper<ProfileInternetRule> {
  /**
   * Looked up once when the class is initialised and reused for every url rule element, on both
   * read and write.
   */
  private static final JsonMapper<ProfileInternetUrlRule> NET_BRATELOR_API_PARENT_MODELS_PROFILEINTERNETURLRULE__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileInternetUrlRule.class);

  @Override
  public ProfileInternetRule parse(JsonParser jsonParser) throws IOException {
    ProfileInternetRule instance = new ProfileInternetRule();
    // Moves a parser that has not been advanced onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null after its children are skipped.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value that parseField did not read, so the next token read is a field
      // name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileInternetRule instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // A non-array value sets categoryIds to null. Inside the array a JSON null becomes a null
      // entry and every other token is read as a long. For example [4,null,7] parses to three
      // entries, but serialize writes it back as [4,7].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> list = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(jsonParser.getCurrentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getLongValue());
        }
        instance.categoryIds = list;
      } else {
        instance.categoryIds = null;
      }
    } else if ("id".equals(fieldName)) {
      // A JSON null keeps ruleId null; any other token is read as a long.
      instance.ruleId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("name".equals(fieldName)) {
      instance.ruleName = jsonParser.getValueAsString(null);
    } else if ("profile".equals(fieldName)) {
      instance.profileId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("urls".equals(fieldName)) {
      // Each element goes to the url rule mapper, which returns null for a non-object element, so
      // the list can hold nulls. A non-array value sets urls to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<ProfileInternetUrlRule> list = new ArrayList<ProfileInternetUrlRule>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(NET_BRATELOR_API_PARENT_MODELS_PROFILEINTERNETURLRULE__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.urls = list;
      } else {
        instance.urls = null;
      }
    }
  }

  @Override
  public void serialize(ProfileInternetRule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list leaves out "categories", and an empty list writes an empty array.
    List<Long> lparamList = object.categoryIds;
    if (lparamList != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (Long element : lparamList) {
        if (element != null) {
          // The Long is unboxed to the long overload of writeNumber.
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.ruleId != null) {
      jsonGenerator.writeNumberField("id", object.ruleId.longValue());
    }
    if (object.ruleName != null) {
      jsonGenerator.writeStringField("name", object.ruleName);
    }
    if (object.profileId != null) {
      jsonGenerator.writeNumberField("profile", object.profileId.longValue());
    }
    // Null url rules are skipped; the rest are written as full objects.
    List<ProfileInternetUrlRule> lparamList2 = object.urls;
    if (lparamList2 != null) {
      jsonGenerator.writeFieldName("urls");
      jsonGenerator.writeStartArray();
      for (ProfileInternetUrlRule element2 : lparamList2) {
        if (element2 != null) {
          NET_BRATELOR_API_PARENT_MODELS_PROFILEINTERNETURLRULE__JSONOBJECTMAPPER.serialize(element2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
