package net.bratelor.api.locker.wrappers;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import events.ListEvent;

/**
 * The only thing added to ListEvent is the Module type argument.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ExtensionModulesWrapper extends ListEvent<net.bratelor.api.locker.models.Module>
{
}
