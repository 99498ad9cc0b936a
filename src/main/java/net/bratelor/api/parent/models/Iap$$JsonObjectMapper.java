/*
 * Maps a purchasable item and its optional nested transaction to and from JSON. parse walks the
 * object's keys and passes each value to parseField. parseField sets scalar fields directly and
 * hands the "transaction" object, on the same parser, to the IapTransaction mapper held in
 * TRANSACTION_MAPPER. serialize mirrors this, writing keys only for non-null fields and delegating
 * the transaction with its braces included. Every field of Iap is a reference type, so an absent
 * key and a JSON null read and write the same way.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Iap$$JsonObjectMapper extends JsonMapper<Iap> {
  /**
   * Resolved when this class is initialized and reused for every nested transaction, in both parse
   * and serialize.
   */
  private static final JsonMapper<IapTransaction> TRANSACTION_MAPPER = LoganSquare.mapperFor(IapTransaction.class);

  @Override
  public Iap parse(JsonParser jsonParser) throws IOException {
    Iap instance = new Iap();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After the transaction branch the nested parse leaves the parser on the transaction's
    // END_OBJECT, so skipChildren does nothing. It only skips object or array values of keys not
    // handled below.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Iap instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched case-sensitively, so "canPurchase" must arrive in camel case while the
    // other keys are lower case.
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.getValueAsString(null);
    } else if ("canPurchase".equals(fieldName)) {
      // Boxed booleans keep JSON null as null. Otherwise getValueAsBoolean gives true for true, a
      // nonzero integer or the string "true", and false for anything else.
      instance.canPurchase = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.iapId = jsonParser.getValueAsString(null);
    } else if ("loaded".equals(fieldName)) {
      instance.loaded = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    } else if ("owned".equals(fieldName)) {
      instance.owned = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("transaction".equals(fieldName)) {
      // The nested mapper starts from the current token, which is already the value's
      // START_OBJECT, so it reads the whole transaction. A non-object value such as null or a
      // string yields a null transaction.
      instance.transaction = TRANSACTION_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("valid".equals(fieldName)) {
      instance.valid = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(Iap object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.alias != null) {
      jsonGenerator.writeStringField("alias", object.alias);
    }
    if (object.canPurchase != null) {
      jsonGenerator.writeBooleanField("canPurchase", object.canPurchase.booleanValue());
    }
    if (object.currency != null) {
      jsonGenerator.writeStringField("currency", object.currency);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.iapId != null) {
      jsonGenerator.writeStringField("id", object.iapId);
    }
    if (object.loaded != null) {
      jsonGenerator.writeBooleanField("loaded", object.loaded.booleanValue());
    }
    if (object.owned != null) {
      jsonGenerator.writeBooleanField("owned", object.owned.booleanValue());
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.state != null) {
      jsonGenerator.writeStringField("state", object.state);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.transaction != null) {
      // The field name is written here and the nested mapper is told to write its own braces,
      // which gives "transaction":{...}.
      jsonGenerator.writeFieldName("transaction");
      TRANSACTION_MAPPER.serialize(object.transaction, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.valid != null) {
      jsonGenerator.writeBooleanField("valid", object.valid.booleanValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
