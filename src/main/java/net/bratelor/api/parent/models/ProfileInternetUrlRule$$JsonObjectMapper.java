/*
 * Converts ProfileInternetUrlRule objects to and from flat JSON objects with no nested values.
 * parse checks that the current value is an object and hands each field's value to parseField.
 * parseField stores the strings "action" and "url" and the two ids "id" and "rule", keeping JSON
 * nulls as null. serialize writes only the non-null fields, and the mapper has no shared state.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileInternetUrlRule$$JsonObjectMapper extends JsonMapper<ProfileInternetUrlRule> {
  @Override
  public ProfileInternetUrlRule parse(JsonParser jsonParser) throws IOException {
    ProfileInternetUrlRule instance = new ProfileInternetUrlRule();
    // Moves a parser that has not been advanced onto its first token. A parser already on an array
    // element, as when called from the rule mapper, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value yields null, which becomes a null entry in the parent's url list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array under a key, since every field here expects a scalar.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileInternetUrlRule instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored. getValueAsString(null) gives null for a JSON null.
    if ("action".equals(fieldName)) {
      instance.action = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Both ids keep a JSON null as null instead of 0.
      instance.urlRuleId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("rule".equals(fieldName)) {
      instance.ruleId = jsonParser.getCurrentToken() != JsonToken.VALUE_NULL ? jsonParser.getLongValue() : null;
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileInternetUrlRule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each field is written only when non-null, so an empty instance writes just {}.
    if (object.action != null) {
      jsonGenerator.writeStringField("action", object.action);
    }
    if (object.urlRuleId != null) {
      jsonGenerator.writeNumberField("id", object.urlRuleId.longValue());
    }
    if (object.ruleId != null) {
      jsonGenerator.writeNumberField("rule", object.ruleId.longValue());
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
