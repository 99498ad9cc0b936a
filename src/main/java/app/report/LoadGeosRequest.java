package app.report;

/**
 * Adds no members; it inherits Category and the rest from ReportCategories.
 */
public class LoadGeosRequest extends ReportCategories {
}
