/*
 * Maps AccountsWrapper to and from JSON by delegating every field to the mapper for
 * GenericWrapper<Account>, so it reads and writes count, next, previous and results. parse creates
 * the concrete wrapper, requires an opening brace and feeds each key to parseField, which forwards
 * to the parent. serialize likewise forwards the body and adds braces only when asked.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.Account;

public final class AccountsWrapper$$JsonObjectMapper extends JsonMapper<AccountsWrapper> {
  /**
   * The anonymous ParameterizedType subclass preserves the Account type argument, so the parent
   * mapper's results list is parsed with the Account mapper.
   */
  private JsonMapper<GenericWrapper<Account>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<Account>>() {});

  @Override
  public AccountsWrapper parse(JsonParser jsonParser) throws IOException {
    AccountsWrapper instance = new AccountsWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // A JSON null or any non-object gives null rather than an empty wrapper.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the parent left unread, keeping the loop on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AccountsWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AccountsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // false keeps the parent from writing its own braces inside the ones written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
