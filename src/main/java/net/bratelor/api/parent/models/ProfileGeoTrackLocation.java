/*
 * Holds a location that a profile's geo tracks refer to. It stores the position, its name, type
 * name and address, when it was last visited, and a visit counter. Its
 * ProfileGeoTrackLocation$$JsonObjectMapper fills and writes these public fields by the key names
 * given in the annotations. It has no post-parse hook, so a parsed instance holds exactly what the
 * JSON gave.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.Date;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileGeoTrackLocation implements Serializable {

	/**
	 * A boxed Long, so a missing or null id stays null and is not written back.
	 */
	@JsonField(name = "id")
	public Long locationId;

	@JsonField(name = "profile")
	public Long profileId;

	@JsonField(name = "location")
	public GeoPosition location;

	@JsonField(name = "location_name")
	public String locationName;

	@JsonField(name = "type_name")
	public String typeName;

	@JsonField(name = "address")
	public String address;

	@JsonField(name = "last_visited")
	public Date lastVisited;

	/**
	 * A primitive that defaults to 0 when the key is missing, and serialize always writes it.
	 */
	@JsonField(name = "counter")
	public int counter;

	@Override
	public String toString() {
		// Labels each value with its JSON key name; null fields print as "null".
		return new StringBuilder(this.getClass().getSimpleName()).append("{")
				.append("id: ").append(locationId).append(", ")
				.append("profile: ").append(profileId).append(", ")
				.append("location: ").append(location).append(", ")
				.append("location_name: ").append(locationName).append(", ")
				.append("type_name: ").append(typeName).append(", ")
				.append("address: ").append(address).append(", ")
				.append("last_visited: ").append(lastVisited).append(", ")
				.append("counter: ").append(counter).append("}")
				.toString();
	}

}
