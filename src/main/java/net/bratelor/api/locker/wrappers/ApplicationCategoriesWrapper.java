package net.bratelor.api.locker.wrappers;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import events.ListEvent;

import net.bratelor.api.locker.models.Category;

/**
 * The only thing added to ListEvent is the Category type argument.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ApplicationCategoriesWrapper extends ListEvent<Category>
{
}
