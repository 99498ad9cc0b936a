/*
 * Reads and writes ProfileGallery items as JSON through Jackson's streaming parser and generator.
 * parse walks each key of one object and lets parseField fill the matching field. Each meta
 * element is handed to the ProfileGalleryMeta mapper. Once the object closes, parse calls
 * resolveMediaType so the derived media type matches the parsed type code. serialize writes the
 * fields back, skipping nulls but always writing the numeric type; the derived media type is never
 * written.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class ProfileGallery$$JsonObjectMapper extends JsonMapper<ProfileGallery> {
  private static final JsonMapper<ProfileGalleryMeta> PROFILE_GALLERY_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileGalleryMeta.class);
  /**
   * Fetched on the first call of the getter below and cached here for later calls.
   */
  private static TypeConverter<Date> java_util_Date_type_converter;

  private static TypeConverter<Date> getjava_util_Date_type_converter() {
    if (java_util_Date_type_converter == null) {
      java_util_Date_type_converter = LoganSquare.typeConverterFor(Date.class);
    }
    return java_util_Date_type_converter;
  }

  @Override
  public ProfileGallery parse(JsonParser jsonParser) throws IOException {
    ProfileGallery instance = new ProfileGallery();
    // An unadvanced parser has no current token, so this steps onto the first token of the value.
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, gives null, and any array is skipped whole.
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an unknown key's object or array value; for scalars and for values already consumed
      // it does nothing.
      jsonParser.skipChildren();
    }
    // Runs only after every key has been read, because the type key can appear anywhere in the
    // object. Calling parseField on its own never sets mediaType.
    instance.resolveMediaType();
    return instance;
  }

  @Override
  public void parseField(ProfileGallery instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = getjava_util_Date_type_converter().parse(jsonParser);
    } else if ("file".equals(fieldName)) {
      instance.file = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // JSON null keeps id null; other values go through getValueAsLong, which gives 0 for
      // non-numeric text.
      instance.id = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("meta".equals(fieldName)) {
      // Only an array produces a list; any other token sets meta to null. Non-object elements come
      // back from the nested mapper as null entries in the list.
      if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
        List<ProfileGalleryMeta> collection1 = new ArrayList<ProfileGalleryMeta>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
            ProfileGalleryMeta object = PROFILE_GALLERY_META__JSONOBJECTMAPPER.parse(jsonParser);
            collection1.add(object);
        }
        instance.meta = collection1;
      } else {
        instance.meta = null;
      }
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.currentToken() != JsonToken.VALUE_NULL ? jsonParser.getValueAsLong() : null;
    } else if ("thumbnail".equals(fieldName)) {
      instance.thumbnail = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // This is a primitive int, so JSON null or an absent key leaves 0, which resolveMediaType
      // then maps to IMAGE.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(ProfileGallery object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.date != null) {
      getjava_util_Date_type_converter().serialize(object.date, "date", true, jsonGenerator);
    }
    if (object.file != null) {
      jsonGenerator.writeStringField("file", object.file);
    }
    if (object.id != null) {
      jsonGenerator.writeNumberField("id", (Long) object.id);
    }
    List<ProfileGalleryMeta> lslmeta = object.meta;
    if (lslmeta != null) {
      jsonGenerator.writeFieldName("meta");
      jsonGenerator.writeStartArray();
      // Null entries in meta are dropped from the written array.
      for (ProfileGalleryMeta lslmetaElement : lslmeta) {
        if (lslmetaElement != null) {
          PROFILE_GALLERY_META__JSONOBJECTMAPPER.serialize(lslmetaElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.profile != null) {
      jsonGenerator.writeNumberField("profile", (Long) object.profile);
    }
    if (object.thumbnail != null) {
      jsonGenerator.writeStringField("thumbnail", object.thumbnail);
    }
    // Always written, since a primitive has no null to skip; a type never set is written as 0.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
