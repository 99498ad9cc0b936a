package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class Iap$$JsonObjectMapper extends JsonMapper<Iap> {
  /**
   * The nested mapper is looked up once when this class loads and is shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<IapTransaction> TRANSACTION_MAPPER = LoganSquare.mapperFor(IapTransaction.class);

  @Override
  public Iap parse(JsonParser jsonParser) throws IOException {
    Iap instance = new Iap();
    if (jsonParser.j() == null) {
      jsonParser.Y();
    }
    if (jsonParser.j() != JsonToken.START_OBJECT) {
      jsonParser.Z();
      return null;
    }
    while (jsonParser.Y() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.f();
      jsonParser.Y();
      parseField(instance, fieldName, jsonParser);
      jsonParser.Z();
    }
    return instance;
  }

  @Override
  public void parseField(Iap instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alias".equals(fieldName)) {
      instance.alias = jsonParser.W(null);
    } else if ("canPurchase".equals(fieldName)) {
      // JSON null stays null for each boxed flag; only a present value is converted.
      instance.canPurchase = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.O();
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.W(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.W(null);
    } else if ("id".equals(fieldName)) {
      instance.iapId = jsonParser.W(null);
    } else if ("loaded".equals(fieldName)) {
      instance.loaded = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.O();
    } else if ("owned".equals(fieldName)) {
      instance.owned = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.O();
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.W(null);
    } else if ("state".equals(fieldName)) {
      instance.state = jsonParser.W(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.W(null);
    } else if ("transaction".equals(fieldName)) {
      // The nested mapper reads the value in place. With the IapTransaction mapper shown, anything
      // other than an object, null included, leaves transaction null.
      instance.transaction = TRANSACTION_MAPPER.parse(jsonParser);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.W(null);
    } else if ("valid".equals(fieldName)) {
      instance.valid = jsonParser.j() == JsonToken.VALUE_NULL ? null : jsonParser.O();
    }
  }

  @Override
  public void serialize(Iap object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.T();
    }
    if (object.alias != null) {
      jsonGenerator.V("alias", object.alias);
    }
    // Null fields are omitted rather than written as null, so a parsed Iap with canPurchase null
    // writes no canPurchase key.
    if (object.canPurchase != null) {
      jsonGenerator.e("canPurchase", object.canPurchase.booleanValue());
    }
    if (object.currency != null) {
      jsonGenerator.V("currency", object.currency);
    }
    if (object.description != null) {
      jsonGenerator.V("description", object.description);
    }
    if (object.iapId != null) {
      jsonGenerator.V("id", object.iapId);
    }
    if (object.loaded != null) {
      jsonGenerator.e("loaded", object.loaded.booleanValue());
    }
    if (object.owned != null) {
      jsonGenerator.e("owned", object.owned.booleanValue());
    }
    if (object.price != null) {
      jsonGenerator.V("price", object.price);
    }
    if (object.state != null) {
      jsonGenerator.V("state", object.state);
    }
    if (object.title != null) {
      jsonGenerator.V("title", object.title);
    }
    if (object.transaction != null) {
      // The field name is written here. Passing true makes the nested call open and close its own
      // object.
      jsonGenerator.n("transaction");
      TRANSACTION_MAPPER.serialize(object.transaction, jsonGenerator, true);
    }
    if (object.type != null) {
      jsonGenerator.V("type", object.type);
    }
    if (object.valid != null) {
      jsonGenerator.e("valid", object.valid.booleanValue());
    }
    if (writeStartAndEnd) {
      jsonGenerator.j();
    }
  }
}
