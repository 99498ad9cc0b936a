package app.report;

/**
 * Adds no members; it inherits Category2 and the rest from ReportCategories.
 */
public class LoadSocialMediasRequest extends ReportCategories {
}
