/*
 * Holds one dashboard: lists of summaries, domains, geos, calls, sms and applications plus an
 * interval, each read and written under a snake_case JSON key by Dashboard$$JsonObjectMapper.
 */
package net.bratelor.api.parent.models;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;
import java.util.List;

import app.report.ReportCategories;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Dashboard implements Serializable
{
    @JsonField
    public List<DashboardSummary> summaries;

    @JsonField
    public List<GenericProfileUrl> domains;

    @JsonField
    public List<ProfileGeo> geos;

    @JsonField
    public List<ProfileCall> calls;

    @JsonField
    public List<ProfileSms> sms;

    @JsonField
    public List<ProfileApplication> applications;

    @JsonField
    public Interval interval;

    @JsonIgnore
    public transient ReportCategories.Category type = ReportCategories.Category.Dashboard;

    /**
     * domains is printed under the label urls, type is not printed, and an unset list prints as
     * null.
     */
    @Override
    public String toString()
    {
        return new StringBuilder(this.getClass().getSimpleName())
                .append("{")

                .append("summaries:")
                .append(" ")
                .append(summaries)
                .append(", ")

                .append("urls:")
                .append(" ")
                .append(domains)
                .append(", ")

                .append("geos:")
                .append(" ")
                .append(geos)
                .append(", ")

                .append("calls:")
                .append(" ")
                .append(calls)
                .append(", ")

                .append("sms:")
                .append(" ")
                .append(sms)
                .append(", ")

                .append("applications:")
                .append(" ")
                .append(applications)
                .append(", ")

                .append("interval:")
                .append(" ")
                .append(interval)

                .append("}")
                .toString();
    }
}
