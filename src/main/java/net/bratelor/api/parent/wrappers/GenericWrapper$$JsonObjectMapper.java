/*
 * Maps a paged list, GenericWrapper<T>, to and from JSON for any element type T. The constructor
 * resolves the element mapper once, and every item in results is then read and written through it.
 * parse steps through the object's keys and hands each to parseField, which fills count, next,
 * previous and results. serialize writes them back in that order.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.bluelinelabs.logansquare.util.SimpleArrayMap;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GenericWrapper$$JsonObjectMapper<T> extends JsonMapper<GenericWrapper<T>> {
  private final JsonMapper<T> elementClassJsonMapper;

  /**
   * The mapper registers itself in objectMappers under parentType before asking for the element
   * mapper. An element type that refers back to the same GenericWrapper type then finds this
   * instance instead of building new mappers without end.
   */
  public GenericWrapper$$JsonObjectMapper(ParameterizedType parentType, ParameterizedType elementType, SimpleArrayMap<ParameterizedType, JsonMapper> objectMappers) {
    objectMappers.put(parentType, this);
    elementClassJsonMapper = LoganSquare.mapperFor(elementType, objectMappers);
  }

  @Override
  public GenericWrapper<T> parse(JsonParser jsonParser) throws IOException {
    GenericWrapper<T> instance = new GenericWrapper<T>();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object gives null rather than an empty wrapper.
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
  public void parseField(GenericWrapper<T> instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("count".equals(fieldName)) {
      // getValueAsInt gives 0 when count is null or not numeric.
      instance.count = jsonParser.getValueAsInt();
    } else if ("next".equals(fieldName)) {
      instance.next = jsonParser.getValueAsString(null);
    } else if ("previous".equals(fieldName)) {
      instance.previous = jsonParser.getValueAsString(null);
    } else if ("results".equals(fieldName)) {
      // Any token other than an array, JSON null included, leaves results null, while an empty
      // array gives an empty list. Inside the loop the parser sits on each element's first token,
      // and the element mapper consumes that element. Whatever it returns is added as is, null
      // included.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        ArrayList<T> collection1 = new ArrayList<T>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            T item1 = elementClassJsonMapper.parse(jsonParser);
            collection1.add(item1);
        }
        instance.results = collection1;
      } else {
        instance.results = null;
      }
    }
  }

  @Override
  public void serialize(GenericWrapper<T> object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // count is always written, 0 included, while a null next or previous is left out.
    jsonGenerator.writeNumberField("count", object.count);
    if (object.next != null) {
      jsonGenerator.writeStringField("next", object.next);
    }
    if (object.previous != null) {
      jsonGenerator.writeStringField("previous", object.previous);
    }
    List<T> lslist1 = object.results;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("results");
      jsonGenerator.writeStartArray();
      for (T lslistitem1 : lslist1) {
        // Null items are dropped, so a list [a, null, b] is written as two elements and reads back
        // with size 2. Passing true makes each item write its own braces.
        if (lslistitem1 != null) {
          elementClassJsonMapper.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
