/*
 * Tariff holds one plan: identifiers, display text, a price in two forms, a profile count and a
 * set of boolean flags. Tariff$$JsonObjectMapper fills and reads its public fields, and the
 * explicit @JsonField names fix the JSON keys, which is why profileCount keeps its camel case
 * despite the underscore naming policy. It implements Serializable, so instances can go through
 * Java serialization, and toString gives a one-line dump for logging.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Tariff implements Serializable {

    /**
     * Boxed so that an absent or null id stays null instead of defaulting to 0.
     */
    @JsonField(name = "id")
    public Long id;

    @JsonField(name = "code")
    public String code;

    @JsonField(name = "name")
    public String name;

    @JsonField(name = "description")
    public String description;

    /**
     * A byte, so the mapper narrows the JSON integer into the range -128 to 127.
     */
    @JsonField(name = "type")
    public byte type;

    @JsonField(name = "profileCount")
    public int profileCount;

    @JsonField(name = "internet")
    public boolean internet;

    @JsonField(name = "geo")
    public boolean geo;

    @JsonField(name = "communication")
    public boolean communication;

    @JsonField(name = "application")
    public boolean application;

    @JsonField(name = "social")
    public boolean social;

    @JsonField(name = "gallery")
    public boolean gallery;

    @JsonField(name = "screencap")
    public boolean screencap;

    @JsonField(name = "geotrack")
    public boolean geotrack;

    /**
     * price is kept as text and priceValue as a number; each is read from its own key.
     */
    @JsonField(name = "price")
    public String price;

    @JsonField(name = "price_val")
    public double priceValue;

    @JsonField(name = "currency")
    public String currency;

    @Override
    public String toString() {
        final StringBuilder out = new StringBuilder(getClass().getSimpleName());
        out.append("{");
        out.append("id: ").append(id).append(", ");
        out.append("code: ").append(code).append(", ");
        out.append("name: ").append(name).append(", ");
        out.append("description: ").append(description).append(", ");
        out.append("type: ").append(type).append(", ");
        out.append("profileCount: ").append(profileCount).append(", ");
        // Several labels differ from the field names: screencap prints as isCapture and geotrack
        // as isTimeline, so search logs by these labels.
        out.append("isInternet: ").append(internet).append(", ");
        out.append("isGeo: ").append(geo).append(", ");
        out.append("isCommunication: ").append(communication).append(", ");
        out.append("isApplication: ").append(application).append(", ");
        out.append("isSocial: ").append(social).append(", ");
        out.append("isGallery: ").append(gallery).append(", ");
        out.append("isCapture: ").append(screencap).append(", ");
        out.append("isTimeline: ").append(geotrack).append(", ");
        out.append("price: ").append(price).append(", ");
        out.append("priceValue: ").append(priceValue).append(", ");
        out.append("currency: ").append(currency).append("}");
        return out.toString();
    }
}
