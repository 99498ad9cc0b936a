/*
 * An empty BaseRequest subclass; every field and behavior comes from BaseRequest.
 */
package app.report;

import requests.BaseRequest;

public class CreateProfileInternetUrlRuleRequest extends BaseRequest {
}
