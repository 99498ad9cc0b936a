/*
 * Holds the record of one store transaction as four optional strings: type, signature,
 * purchaseToken and receipt. IapTransaction$$JsonObjectMapper reads and writes each one under that
 * exact key, and the object is embedded in Iap as its transaction field.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class IapTransaction implements Serializable {

    @JsonField(name = "type")
    public String type;

    @JsonField(name = "signature")
    public String signature;

    /**
     * The key is camel case while the class's naming policy is lower case with underscores; the
     * mapper uses the explicit name.
     */
    @JsonField(name = "purchaseToken")
    public String purchaseToken;

    @JsonField(name = "receipt")
    public String receipt;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
        sb.append("{");
        sb.append("type: ").append(type).append(", ");
        sb.append("signature: ").append(signature).append(", ");
        sb.append("purchaseToken: ").append(purchaseToken).append(", ");
        sb.append("receipt: ").append(receipt);
        sb.append("}");
        return sb.toString();
    }
}
