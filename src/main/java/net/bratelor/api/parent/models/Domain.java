package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * A visited domain. All its fields come from GenericDomain.
 */
@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Domain extends GenericDomain
{
}
