/*
 * Holds a tariff's id, code, name, profile count and price as public fields, which
 * Tariff$$JsonObjectMapper maps to JSON. The profile count keeps the explicit camel-case JSON name
 * "profileCount".
 */
package net.bratelor.api.locker.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Tariff implements Serializable
{
    @JsonField(name = "id")
    public Long tariffId;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "profileCount")
    public int profileCount;

    @JsonField(name = "price")
    public double price;

    @Override
    public String toString()
    {
        // The output leaves out code and labels price as "priceValue", for example Tariff{id: 7,
        // name: Basic, profileCount: 3, priceValue: 4.99}.
        StringBuilder stringBuilder = new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(tariffId).append(", ")
                .append("name: ").append(name).append(", ")
                .append("profileCount: ").append(profileCount).append(", ")
                .append("priceValue: ").append(price)
                .append("}");
        return stringBuilder.toString();
    }

}
