/*
 * Binds GenericWrapper to AccountNotification, giving LoganSquare a concrete type to map
 * notification results into.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import net.bratelor.api.parent.models.AccountNotification;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class AccountNotificationsWrapper extends GenericWrapper<AccountNotification> {
}
