/*
 * Maps AccountNotificationsWrapper to and from JSON by handing all field work to the mapper
 * LoganSquare supplies for GenericWrapper<AccountNotification>. The keys handled are therefore
 * those of GenericWrapper: count, next, previous and results. parse only creates the concrete
 * wrapper, checks for an opening brace and loops over the fields, while parseField and serialize
 * forward to the parent mapper.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

import net.bratelor.api.parent.models.AccountNotification;

public final class AccountNotificationsWrapper$$JsonObjectMapper extends JsonMapper<AccountNotificationsWrapper> {
  /**
   * The anonymous ParameterizedType subclass keeps the AccountNotification type argument at
   * runtime, so LoganSquare can build the right element mapper; the lookup runs once per mapper
   * instance.
   */
  private JsonMapper<GenericWrapper<AccountNotification>> parentObjectMapper = LoganSquare.mapperFor(new ParameterizedType<GenericWrapper<AccountNotification>>() {});

  @Override
  public AccountNotificationsWrapper parse(JsonParser jsonParser) throws IOException {
    AccountNotificationsWrapper instance = new AccountNotificationsWrapper();
    if (jsonParser.currentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.currentToken() != JsonToken.START_OBJECT) {
      // A non-object value returns null instead of an empty wrapper.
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
  public void parseField(AccountNotificationsWrapper instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The parent mapper accepts this instance because the wrapper is a
    // GenericWrapper<AccountNotification>, and it sets count, next, previous or results on it.
    parentObjectMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(AccountNotificationsWrapper object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Passing false stops the parent mapper from opening a second object, since this method
    // already handled the braces.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
