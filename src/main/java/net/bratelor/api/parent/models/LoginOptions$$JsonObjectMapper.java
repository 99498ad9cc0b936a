/*
 * Converts LoginOptions objects to and from JSON. Three flags are read as booleans, and four keys
 * hold arrays of LoginOption objects. Each array element is parsed and written through the
 * LoginOption mapper, which is kept in a static field. parse advances to the opening brace and
 * gives each field's value token to parseField. serialize always writes the three flags, and
 * writes each list only when it is not null. Output keys come in the order account_email_devices,
 * account_sms_devices, the three flags, static_devices, then totp_devices.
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

public final class LoginOptions$$JsonObjectMapper extends JsonMapper<LoginOptions> {
  /**
   * The LoginOption mapper is looked up once, when this class initialises, and then reused for
   * every element of all four lists.
   */
  private static final JsonMapper<LoginOption> NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER = LoganSquare.mapperFor(LoginOption.class);

  @Override
  public LoginOptions parse(JsonParser jsonParser) throws IOException {
    LoginOptions instance = new LoginOptions();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object is skipped and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After an array field, parseField leaves the parser on END_ARRAY, and skipChildren does
    // nothing there, so the next token is the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LoginOptions instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("account_email_devices".equals(fieldName)) {
      // Only an array fills the list; any other value, including JSON null, sets the field to
      // null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoginOption> collection42 = new ArrayList<LoginOption>();
        // Each pass moves onto one element and parses it in full, so the parser rests on that
        // element's last token. The next nextToken then reaches the following element or
        // END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A null or non-object element comes back as null and is still added, so [{"id":1},
          // null] yields a list of two, the second entry null.
          LoginOption object42 = NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection42.add(object42);
        }
        instance.accountEmailDevices = collection42;
      } else {
        // A non-array value clears any list set by an earlier occurrence of the same key.
        instance.accountEmailDevices = null;
      }
    } else if ("account_sms_devices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoginOption> collection43 = new ArrayList<LoginOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoginOption object43 = NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection43.add(object43);
        }
        instance.accountSmsDevices = collection43;
      } else {
        instance.accountSmsDevices = null;
      }
    } else if ("is_enabled".equals(fieldName)) {
      // A missing key or a JSON null leaves the flag false.
      instance.enabled = jsonParser.getValueAsBoolean();
    } else if ("is_mfa_enabled".equals(fieldName)) {
      instance.mfaEnabled = jsonParser.getValueAsBoolean();
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = jsonParser.getValueAsBoolean();
    } else if ("static_devices".equals(fieldName)) {
      // Same array handling as the email and sms lists.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoginOption> collection44 = new ArrayList<LoginOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoginOption object44 = NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection44.add(object44);
        }
        instance.staticDevices = collection44;
      } else {
        instance.staticDevices = null;
      }
    } else if ("totp_devices".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<LoginOption> collection45 = new ArrayList<LoginOption>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          LoginOption object45 = NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.parse(jsonParser);
          collection45.add(object45);
        }
        instance.totpDevices = collection45;
      } else {
        instance.totpDevices = null;
      }
    }
  }

  @Override
  public void serialize(LoginOptions object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<LoginOption> lissafelagoonapiparentmoduleslongionoption = object.accountEmailDevices;
    // A null list writes no key at all, while an empty list writes an empty array.
    if (lissafelagoonapiparentmoduleslongionoption != null) {
      jsonGenerator.writeFieldName("account_email_devices");
      jsonGenerator.writeStartArray();
      for (LoginOption element : lissafelagoonapiparentmoduleslongionoption) {
        // Null elements are dropped, so a list holding an option and a null writes an array of
        // one.
        if (element != null) {
          // Passing true makes the element mapper write the braces of each element object.
          NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<LoginOption> lissafelagoonapiparentmoduleslongion = object.accountSmsDevices;
    if (lissafelagoonapiparentmoduleslongion != null) {
      jsonGenerator.writeFieldName("account_sms_devices");
      jsonGenerator.writeStartArray();
      for (LoginOption element : lissafelagoonapiparentmoduleslongion) {
        if (element != null) {
          NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive flags are always written, even when false.
    jsonGenerator.writeBooleanField("is_enabled", object.enabled);
    jsonGenerator.writeBooleanField("is_mfa_enabled", object.mfaEnabled);
    jsonGenerator.writeBooleanField("is_verified", object.verified);
    List<LoginOption> lissafelagoonapiparentmoduleslongiononTDevices = object.staticDevices;
    if (lissafelagoonapiparentmoduleslongiononTDevices != null) {
      jsonGenerator.writeFieldName("static_devices");
      jsonGenerator.writeStartArray();
      for (LoginOption element : lissafelagoonapiparentmoduleslongiononTDevices) {
        if (element != null) {
          NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Same rules as the other lists: absent when null, null elements dropped.
    List<LoginOption> totpDevices = object.totpDevices;
    if (totpDevices != null) {
      jsonGenerator.writeFieldName("totp_devices");
      jsonGenerator.writeStartArray();
      for (LoginOption element : totpDevices) {
        if (element != null) {
          NET_BRATELOR_API_PARENT_MODELS_LOGINOPTION__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
