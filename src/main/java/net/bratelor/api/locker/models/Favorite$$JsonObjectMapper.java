package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.Date;

/**
 * Both date fields share one converter instance, so they always use the same format.
 */
@SuppressWarnings("unused")
public final class Favorite$$JsonObjectMapper extends JsonMapper<Favorite> {
  private static TypeConverter<Date> dateTypeConverter;

  // Looked up lazily, on first use
  private static final TypeConverter<Date> getDateTypeConverter() {
    if (dateTypeConverter == null) {
      dateTypeConverter = LoganSquare.typeConverterFor(Date.class);
    }
    return dateTypeConverter;
  }

  @Override
  public Favorite parse(e_2 jsonParser) throws IOException {
    Favorite instance = new Favorite();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Returns null, not an empty Favorite, unless the input starts with START_OBJECT.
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
  public void parseField(Favorite instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("create_date".equals(fieldName)) {
      // A missing key leaves the date null; the accepted format is whatever the registered Date
      // converter parses.
      instance.createDate = getDateTypeConverter().parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? Long.valueOf(jsonParser.U()) : null;
    } else if ("i".equals(fieldName)) {
      // A missing "i" key keeps the int default 0.
      instance.index = jsonParser.S();
    } else if ("modification_date".equals(fieldName)) {
      instance.modificationDate = getDateTypeConverter().parse(jsonParser);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.W(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.W(null);
    }
  }

  @Override
  public void serialize(Favorite object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.createDate != null) {
      // The true argument makes the converter write the "create_date" key along with the value.
      getDateTypeConverter().serialize(object.createDate, "create_date", true, jsonGenerator);
    }
    if (object.id != null) {
      jsonGenerator.R("id", object.id);
    }
    // Written with no null check, so "i" appears in every output, 0 included.
    jsonGenerator.Q("i", object.index);
    if (object.modificationDate != null) {
      getDateTypeConverter().serialize(object.modificationDate, "modification_date", true, jsonGenerator);
    }
    if (object.name != null) {
      jsonGenerator.V("name", object.name);
    }
    if (object.url != null) {
      jsonGenerator.V("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
