/*
 * Describes one purchasable item: identifiers, display text, price and currency as strings, status
 * flags and an optional transaction. Iap$$JsonObjectMapper reads and writes each field under the
 * key given in its @JsonField annotation. toString lists the fields in declaration order and
 * includes the transaction's own toString.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Iap implements Serializable {

    @JsonField(name = "id")
    public String iapId;

    @JsonField(name = "title")
    public String title;

    /**
     * The status flags are boxed, so null marks a flag the JSON did not supply, and serialize then
     * leaves that key out.
     */
    @JsonField(name = "loaded")
    public Boolean loaded;

    /**
     * Null when the JSON had no transaction object or carried a non-object value there.
     */
    @JsonField(name = "transaction")
    public IapTransaction transaction;

    @JsonField(name = "currency")
    public String currency;


    @JsonField(name="valid")
    public Boolean valid;

    @JsonField(name = "state")
    public String state;

    @JsonField(name = "description")
    public String description;

    @JsonField(name = "alias")
    public String alias;

    @JsonField(name="canPurchase")
    public Boolean canPurchase;

    @JsonField(name = "type")
    public String type;

    @JsonField(name="owned")
    public Boolean owned;

    /**
     * Kept as a string, so a numeric JSON value such as 4.99 is stored as the text "4.99" and
     * written back as a string.
     */
    @JsonField(name="price")
    public String price;


    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("id: ").append(iapId).append(", ");
        sb.append("title: ").append(title).append(", ");
        sb.append("loaded: ").append(loaded).append(", ");
        sb.append("transaction: ").append(transaction).append(", ");
        sb.append("currency: ").append(currency).append(", ");
        sb.append("valid: ").append(valid).append(", ");
        sb.append("state: ").append(state).append(", ");
        sb.append("description: ").append(description).append(", ");
        sb.append("alias: ").append(alias).append(", ");
        sb.append("canPurchase: ").append(canPurchase).append(", ");
        sb.append("type: ").append(type).append(", ");
        sb.append("owned: ").append(owned).append(", ");
        sb.append("price: ").append(price);
        sb.append("}");
        return sb.toString();
    }
}
