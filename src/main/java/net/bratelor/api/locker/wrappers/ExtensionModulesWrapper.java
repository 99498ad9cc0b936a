package net.bratelor.api.locker.wrappers;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import events.FavoritesEvent;

/**
 * The only thing added to FavoritesEvent is the Module type argument.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ExtensionModulesWrapper extends FavoritesEvent<net.bratelor.api.locker.models.Module>
{
}
