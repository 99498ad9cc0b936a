/*
 * GenericWrapper<T> holds one page of a list response: a total count, links to the next and
 * previous pages, and the items in results. GenericWrapper$$JsonObjectMapper fills and writes the
 * JSON fields, and eventType stays outside JSON.
 */
package net.bratelor.api.parent.wrappers;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import app.report.ReportCategories;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class GenericWrapper<T> implements Serializable {
	/**
	 * The mappers create empty instances through this constructor before filling the fields.
	 */
	public GenericWrapper() {}
	@JsonField(name = "count")
	public int count;

	@JsonField(name = "next")
	public String next;

	@JsonField(name = "previous")
	public String previous;

	@JsonField(name = "results")
	public List<T> results;

	@JsonIgnore
	public transient ReportCategories.Category eventType = ReportCategories.Category.Default;

	@Override
	public String toString() {
		final StringBuilder out = new StringBuilder(getClass().getSimpleName());
		out.append("{");
		out.append("count: ").append(count).append(", ");
		out.append("next: ").append(next).append(", ");
		out.append("previous: ").append(previous).append(", ");
		out.append("results: ").append(results).append(", ");
		out.append("eventType: ").append(eventType).append("}");
		return out.toString();
	}
}
