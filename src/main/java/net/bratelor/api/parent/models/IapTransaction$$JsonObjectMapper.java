/*
 * Maps a transaction record of four string fields to and from JSON, and the Iap mapper also uses
 * it for its nested "transaction" object. parse returns null for a non-object root. parseField
 * copies each known key as text and ignores the rest. serialize writes only the non-null fields.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class IapTransaction$$JsonObjectMapper extends JsonMapper<IapTransaction> {

    @Override
    public IapTransaction parse(JsonParser jsonParser) throws IOException {
        IapTransaction instance = new IapTransaction();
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
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(IapTransaction instance, String fieldName, JsonParser jsonParser) throws IOException {
        if ("purchaseToken".equals(fieldName)) {
            // getValueAsString(null) yields null for JSON null or for a nested object or array,
            // and the text of any other scalar, so a numeric token is stored as its digits.
            instance.purchaseToken = jsonParser.getValueAsString(null);
        } else if ("receipt".equals(fieldName)) {
            instance.receipt = jsonParser.getValueAsString(null);
        } else if ("signature".equals(fieldName)) {
            instance.signature = jsonParser.getValueAsString(null);
        } else if ("type".equals(fieldName)) {
            instance.type = jsonParser.getValueAsString(null);
        }
    }

    @Override
    public void serialize(IapTransaction object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        // The Iap mapper calls this with the flag set to true, so this method opens and closes the
        // nested object itself.
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        if (object.purchaseToken != null) {
            jsonGenerator.writeStringField("purchaseToken", object.purchaseToken);
        }
        if (object.receipt != null) {
            jsonGenerator.writeStringField("receipt", object.receipt);
        }
        if (object.signature != null) {
            jsonGenerator.writeStringField("signature", object.signature);
        }
        if (object.type != null) {
            jsonGenerator.writeStringField("type", object.type);
        }
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
