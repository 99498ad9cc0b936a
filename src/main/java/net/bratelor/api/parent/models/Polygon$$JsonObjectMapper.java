/*
 * Converts Polygon objects to and from JSON with a "type" string and a "coordinates" value nested
 * four arrays deep, whose innermost arrays hold numbers. parse advances to the opening brace and
 * passes each field's value token to parseField. parseField walks the nested arrays with four
 * loops, one list per level. serialize walks the same four levels and writes arrays back, leaving
 * out null lists and null numbers at every level.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Polygon$$JsonObjectMapper extends JsonMapper<Polygon> {
  @Override
  public Polygon parse(JsonParser jsonParser) throws IOException {
    Polygon instance = new Polygon();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(Polygon instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("coordinates".equals(fieldName)) {
      // Only an array at the top level fills coordinates; any other value, such as JSON null, sets
      // it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // collection1 is the outermost level. Each of its entries is a collection2, each of those
        // holds collection3 entries, and collection4 holds the numbers.
        List<List<List<List<Double>>>> collection1 = new ArrayList<List<List<List<Double>>>>();
        // Each nested loop ends when its own END_ARRAY is read, so control returns to the
        // enclosing loop with the parser on that closing token.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          List<List<List<Double>>> collection2;
          // A non-array entry at the second level becomes a null entry in collection1.
          if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
            collection2 = new ArrayList();
            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
              List<List<Double>> collection3 = null;
              if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                collection3 = new ArrayList();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                  // Starts null so that a non-array value at this level is added as a null entry.
                  List<Double> collection4 = null;
                  if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
                    collection4 = new ArrayList();
                    while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                      Double douuble = null;
                      // A JSON null inside the innermost array is kept as a null entry, so the
                      // list length matches the array length.
                      if (jsonParser.getCurrentToken() != JsonToken.VALUE_NULL) {
                        // Numbers are read as doubles, so [1, 2] becomes [1.0, 2.0].
                        douuble =jsonParser.getValueAsDouble();
                      }
                      collection4.add(douuble);
                    }
                  }
                  collection3.add(collection4);
                }
              }
              collection2.add(collection3);
            }
          } else {
            collection2 = null;
          }
          collection1.add(collection2);
        }
        // For {"coordinates":[[[[1,2],[3,4]]]]} this holds one entry holding one entry holding two
        // lists, [1.0, 2.0] and [3.0, 4.0].
        instance.coordinates = collection1;
      } else {
        instance.coordinates = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(Polygon object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<List<List<List<Double>>>> listliliDouuble = object.coordinates;
    // When coordinates is null, the key is left out entirely.
    if (listliliDouuble != null) {
      jsonGenerator.writeFieldName("coordinates");
      jsonGenerator.writeStartArray();
      for (List<List<List<Double>>> element : listliliDouuble) {
        // A null list at any level is skipped, not written as JSON null, so the written array can
        // be shorter than the list.
        if (element != null) {
          jsonGenerator.writeStartArray();
          for (List<List<Double>> elt : element) {
            if (elt != null) {
              jsonGenerator.writeStartArray();
              for (List<Double> eltt : elt) {
                if (eltt != null) {
                  jsonGenerator.writeStartArray();
                  for (@SuppressWarnings("UnnecessaryBoxing") Double douuble : eltt) {
                    // Null numbers are dropped, so [1.0, null, 2.0] is written as [1.0,2.0].
                    if (douuble != null) {
                      // The Double is unboxed to double for the generator; the null check above
                      // keeps that unboxing from failing.
                      jsonGenerator.writeNumber(douuble);
                    }
                  }
                  jsonGenerator.writeEndArray();
                }
              }
              jsonGenerator.writeEndArray();
            }
          }
          jsonGenerator.writeEndArray();
        }
      }
      jsonGenerator.writeEndArray();
    }
    // type is written after coordinates and only when it is set.
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
