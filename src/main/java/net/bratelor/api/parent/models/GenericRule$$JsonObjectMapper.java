/*
 * Converts rule objects to and from JSON using Jackson's streaming parser and generator, under
 * LoganSquare's JsonMapper contract. parse checks that the input starts an object, then walks it
 * key by key and hands each value token to parseField. parseField fills the matching field of one
 * GenericRule and ignores keys it does not know. serialize writes the same keys back, leaving out
 * null references but always writing the eight boolean flags. The two halves share only the key
 * strings, so a key renamed in one method must be renamed in the other.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.JsonMapper;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;

public final class GenericRule$$JsonObjectMapper extends JsonMapper<GenericRule> {

    @Override
    public GenericRule parse(JsonParser jsonParser) throws IOException {
        // The instance is created before the type check, so for non-object input it is discarded
        // and null is returned.
        GenericRule instance = new GenericRule();
        // A null current token means nothing has been read yet, as with a parser fresh from a
        // factory, and advancing once puts it on the first token. A parser that is already
        // positioned, for example by an enclosing mapper on a nested value, is left where it is.
        if (jsonParser.currentToken() == null) {
            jsonParser.nextToken();
        }
        // Any root other than an object yields null. For a JSON null or a number skipChildren does
        // nothing, and for an array it consumes the whole array so the caller's parser stays
        // aligned.
        if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        // Every branch of parseField depends on this order: nextToken() after reading the name,
        // then parseField, then skipChildren().
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            // skipChildren only moves on a START_OBJECT or START_ARRAY token, so it skips the
            // whole value of an unknown key such as {"x":{...}}. After a list branch the parser
            // already sits on END_ARRAY, so nothing more is consumed.
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(GenericRule instance, String fieldName, JsonParser jsonParser) throws IOException {
        // Keys are matched exactly and case-sensitively, and an unmatched key falls through every
        // branch and leaves the instance untouched.
        if ("applications".equals(fieldName)) {
            // Any non-array value, including JSON null or a single number, sets the list to null
            // rather than to an empty list, while [] gives an empty list.
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<Long> collection1 = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long item1;
                    // A null element is kept as a null entry, so [5,null,7] parses to a
                    // three-element list.
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        item1 = null;
                    } else {
                        // getValueAsLong coerces rather than failing: the string "12" gives 12,
                        // true gives 1, 3.9 gives 3, and text that is not a number gives 0.
                        item1 = jsonParser.getValueAsLong();
                    }
                    collection1.add(item1);
                }
                instance.applications = collection1;
            } else {
                instance.applications = null;
            }
        } else if ("application_categories".equals(fieldName)) {
            if (jsonParser.currentToken() == JsonToken.START_ARRAY) {
                ArrayList<Long> collection2 = new ArrayList<Long>();
                while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
                    Long item2;
                    if (jsonParser.currentToken() == JsonToken.VALUE_NULL) {
                        item2 = null;
                    } else {
                        item2 = jsonParser.getValueAsLong();
                    }
                    collection2.add(item2);
                }
                instance.applicationCategories = collection2;
            } else {
                instance.applicationCategories = null;
            }
        } else if ("id".equals(fieldName)) {
            // The explicit null check matters because getValueAsLong would turn JSON null into 0;
            // here null stays null, so serialize later omits "id".
            instance.ruleId = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
        } else if ("is_enabled".equals(fieldName)) {
            // Primitive flags cannot hold null, so JSON null or an unparsable string reads as
            // false and a missing key leaves false in place. A nonzero integer or the string
            // "true" reads as true.
            instance.isEnabled = jsonParser.getValueAsBoolean();
        } else if ("day_fri".equals(fieldName)) {
            instance.isFriday = jsonParser.getValueAsBoolean();
        } else if ("day_mon".equals(fieldName)) {
            instance.isMonday = jsonParser.getValueAsBoolean();
        } else if ("day_sat".equals(fieldName)) {
            instance.isSaturday = jsonParser.getValueAsBoolean();
        } else if ("day_sun".equals(fieldName)) {
            instance.isSunday = jsonParser.getValueAsBoolean();
        } else if ("day_thu".equals(fieldName)) {
            instance.isThursday = jsonParser.getValueAsBoolean();
        } else if ("day_tue".equals(fieldName)) {
            instance.isTuesday = jsonParser.getValueAsBoolean();
        } else if ("day_wed".equals(fieldName)) {
            instance.isWednesday = jsonParser.getValueAsBoolean();
        } else if ("name".equals(fieldName)) {
            // getValueAsString(null) returns the text of any scalar, so 12 becomes "12", and null
            // for JSON null or an object or array value.
            instance.ruleName = jsonParser.getValueAsString(null);
        } else if ("profile".equals(fieldName)) {
            instance.profileId = jsonParser.currentToken() == JsonToken.VALUE_NULL ? null : jsonParser.getValueAsLong();
        }
    }

    @Override
    public void serialize(GenericRule object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
        if (writeStartAndEnd) {
            jsonGenerator.writeStartObject();
        }
        // Null list elements are skipped on write, so [5,null,7] is written as [5,7] and the
        // element count changes across a round trip.
        if (object.applications != null) {
            jsonGenerator.writeFieldName("applications");
            jsonGenerator.writeStartArray();
            for (Long item1 : object.applications) {
                if (item1 != null) {
                    jsonGenerator.writeNumber(item1.longValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.applicationCategories != null) {
            jsonGenerator.writeFieldName("application_categories");
            jsonGenerator.writeStartArray();
            for (Long item2 : object.applicationCategories) {
                if (item2 != null) {
                    jsonGenerator.writeNumber(item2.longValue());
                }
            }
            jsonGenerator.writeEndArray();
        }
        if (object.ruleId != null) {
            jsonGenerator.writeNumberField("id", object.ruleId.longValue());
        }
        // These flags are written unconditionally, so every output carries all eight even when
        // they are false.
        jsonGenerator.writeBooleanField("is_enabled", object.isEnabled);
        jsonGenerator.writeBooleanField("day_fri", object.isFriday);
        jsonGenerator.writeBooleanField("day_mon", object.isMonday);
        jsonGenerator.writeBooleanField("day_sat", object.isSaturday);
        jsonGenerator.writeBooleanField("day_sun", object.isSunday);
        jsonGenerator.writeBooleanField("day_thu", object.isThursday);
        jsonGenerator.writeBooleanField("day_tue", object.isTuesday);
        jsonGenerator.writeBooleanField("day_wed", object.isWednesday);
        if (object.ruleName != null) {
            jsonGenerator.writeStringField("name", object.ruleName);
        }
        if (object.profileId != null) {
            jsonGenerator.writeNumberField("profile", object.profileId.longValue());
        }
        // With writeStartAndEnd false the caller owns the surrounding braces, which lets these
        // fields be written into an object the caller has already opened.
        if (writeStartAndEnd) {
            jsonGenerator.writeEndObject();
        }
    }
}
