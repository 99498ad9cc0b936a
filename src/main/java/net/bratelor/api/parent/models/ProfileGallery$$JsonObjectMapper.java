package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.typeconverters.TypeConverter;

import g1.c_2;
import g1.e_2;
import g1.g_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Maps ProfileGallery to and from JSON. After the fields are read it fills in mediaType.
 */
public final class ProfileGallery$$JsonObjectMapper extends JsonMapper<ProfileGallery> {
  private static final JsonMapper<ProfileGalleryMeta> PROFILE_GALLERY_META__JSONOBJECTMAPPER = LoganSquare.mapperFor(ProfileGalleryMeta.class);
  private static TypeConverter<Date> member_converters;

  /**
   * Looked up on first use and then cached in a static field.
   */
  private static TypeConverter<Date> getMember_converters() {
    if (member_converters == null) {
      member_converters = LoganSquare.typeConverterFor(Date.class);
    }
    return member_converters;
  }

  @Override
  public ProfileGallery parse(e_2 jsonParser) throws IOException {
    ProfileGallery instance = new ProfileGallery();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    // Any value other than START_OBJECT returns null, and resolveMediaType is not called.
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
    // This must come after the loop, because "type" can appear anywhere in the object.
    instance.resolveMediaType();
    return instance;
  }

  @Override
  public void parseField(ProfileGallery instance, String fieldName, e_2 jsonParser) throws IOException {
    if ("date".equals(fieldName)) {
      instance.date = getMember_converters().parse(jsonParser);
    } else if ("file".equals(fieldName)) {
      instance.file = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("meta".equals(fieldName)) {
      if (jsonParser.j() == g_2.START_ARRAY) {
        List<ProfileGalleryMeta> collection1 = new ArrayList<ProfileGalleryMeta>();
        // Meta elements are added as returned, with no null check.
        while (jsonParser.Y() != g_2.END_ARRAY) {
            ProfileGalleryMeta object = PROFILE_GALLERY_META__JSONOBJECTMAPPER.parse(jsonParser);
            collection1.add(object);
        }
        instance.meta = collection1;
      } else {
        // A value that is not an array clears meta.
        instance.meta = null;
      }
    } else if ("profile".equals(fieldName)) {
      instance.profile = jsonParser.j() != g_2.VALUE_NULL ? jsonParser.U() : null;
    } else if ("thumbnail".equals(fieldName)) {
      instance.thumbnail = jsonParser.W(null);
    } else if ("type".equals(fieldName)) {
      // If the key is missing, type stays 0, which resolves to IMAGE.
      instance.type = jsonParser.S();
    }
  }

  @Override
  public void serialize(ProfileGallery object, c_2 jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.date != null) {
      getMember_converters().serialize(object.date, "date", true, jsonGenerator);
    }
    if (object.file != null) {
      jsonGenerator.V("file", object.file);
    }
    if (object.id != null) {
      jsonGenerator.R("id", (Long) object.id);
    }
    List<ProfileGalleryMeta> lslmeta = object.meta;
    if (lslmeta != null) {
      jsonGenerator.n("meta");
      jsonGenerator.S();
      for (ProfileGalleryMeta lslmetaElement : lslmeta) {
        if (lslmetaElement != null) {
          PROFILE_GALLERY_META__JSONOBJECTMAPPER.serialize(lslmetaElement, jsonGenerator, true);
        }
      }
      jsonGenerator.f();
    }
    if (object.profile != null) {
      jsonGenerator.R("profile", (Long) object.profile);
    }
    if (object.thumbnail != null) {
      jsonGenerator.V("thumbnail", object.thumbnail);
    }
    // Written every time, including 0. mediaType is not written; it is rebuilt from type on parse.
    jsonGenerator.Q("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
