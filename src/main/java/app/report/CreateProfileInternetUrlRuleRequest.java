package app.report;

/**
 * Extends only Object, so it carries nothing from BaseRequest or ReportCategories.
 */
public class CreateProfileInternetUrlRuleRequest {
}
