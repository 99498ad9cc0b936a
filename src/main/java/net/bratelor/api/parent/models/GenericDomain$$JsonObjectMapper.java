/*
 * Maps GenericDomain to and from JSON with LoganSquare. parse reads one object field by field
 * through parseField, and serialize writes back only the fields and list elements that are not
 * null. Category entries in categories_object go through the Category mapper in both directions,
 * so that mapper sets their layout. Fields this mapper does not know are read past and dropped.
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

public final class GenericDomain$$JsonObjectMapper extends JsonMapper<GenericDomain> {
  private static final JsonMapper<Category> CATEGORY_MAPPER = LoganSquare.mapperFor(Category.class);

  @Override
  public GenericDomain parse(JsonParser jsonParser) throws IOException {
    GenericDomain instance = new GenericDomain();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // skipChildren passes over any object or array a field left unread, unknown fields included,
      // so the loop next sees a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GenericDomain instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        List<Long> collection = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // JSON nulls become null entries. Other values go through getValueAsLong, which gives 0
          // when they cannot be read as a number, so [3, "7", null] becomes [3, 7, null].
          collection.add(jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null);
        }
        instance.categories = collection;
      } else {
        instance.categories = null;
      }
    } else if ("categories_object".equals(fieldName)) {
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        List<Category> collection = new ArrayList<Category>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed from its own token. One that is not an object comes back null
          // and is kept as a null entry.
          collection.add(CATEGORY_MAPPER.parse(jsonParser));
        }
        instance.categoriesObject = collection;
      } else {
        instance.categoriesObject = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? Long.valueOf(jsonParser.getValueAsLong()) : null;
    } else if ("name".equals(fieldName)) {
      // getValueAsString gives numbers and booleans as text and null for JSON null.
      instance.name = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(GenericDomain object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists and fields are left out rather than written as JSON null.
    if (object.categories != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (Long element : object.categories) {
        // Null elements are dropped, so [3, null, 7] is written as [3, 7] and reads back shorter.
        if (element != null) {
          jsonGenerator.writeNumber(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.categoriesObject != null) {
      jsonGenerator.writeFieldName("categories_object");
      jsonGenerator.writeStartArray();
      for (Category element : object.categoriesObject) {
        if (element != null) {
          CATEGORY_MAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", object.id);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
