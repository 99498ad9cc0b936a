/*
 * Holds a URL request record: its id, url, method, referer, cookie, body, and the action and
 * reason strings, read from and written to JSON under the keys in each JsonField. After a parse,
 * the OnJsonParseComplete hook resolveTypes maps action and reason onto the ActionType and
 * ReasonType enums. The enums, isAjax and originalUrl are JsonIgnore and transient, so they stay
 * out of both the JSON and Java serialization.
 */
package net.bratelor.api.locker.models;

import android.text.TextUtils;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonIgnore;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.bluelinelabs.logansquare.annotation.OnJsonParseComplete;

import java.io.Serializable;

@JsonObject(fieldNamingPolicy = JsonObject.FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class ProfileUrl implements Serializable {

    // possible reason types
    public enum ReasonType {
        /**
         * parseReasonType only yields REASON_TIME or REASON_CATEGORY; the other constants are
         * reached only when code sets reasonType directly.
         */
        REASON_SERVER_ERROR(0),
        REASON_PAGE_ERROR(1),
        REASON_CATEGORY(2),
        REASON_TIME(3),
        REASON_NO_INTERNET(4);

        private final int code;
        ReasonType(int code) {
            this.code = code;
        }
    }

    // possible action types
    public enum ActionType {
        /**
         * parseActionType can produce each of these three constants.
         */
        BLOCK(0),
        PASS(1),
        REDIRECT(2);

        private final int code;
        ActionType(int code) {
            this.code = code;
        }
    }

    @JsonField (name = "id")
    public Long id;
    @JsonField (name = "url")
    public String url;
    @JsonField (name = "method")
    public String method;
    @JsonField (name = "referer")
    public String referer;
    @JsonField (name = "cookie")
    public String cookie;
    @JsonField (name = "body")
    public String body;
    @JsonField (name = "action")
    public String action;
    @JsonField (name = "reason")
    public String reason;
    @JsonIgnore
    public transient String originalUrl;
    /**
     * The initializers give BLOCK, REASON_CATEGORY and false to an object built with new, as the
     * mapper builds it; Java deserialization does not run them and leaves these transient fields
     * null or false until resolveTypes runs.
     */
    @JsonIgnore
    public transient ActionType actionType = ActionType.BLOCK;
    @JsonIgnore
    public transient ReasonType reasonType = ReasonType.REASON_CATEGORY;
    @JsonIgnore
    public transient boolean isAjax = false;

    /**
     * Exact, case-sensitive match through the null-safe TextUtils.equals: "REDIRECT" and "PASS"
     * map to their constants, and anything else, such as null or "pass", falls back to BLOCK.
     */
    private static ActionType parseActionType(String action) {
        if (TextUtils.equals(action, "REDIRECT")) {
            return ActionType.REDIRECT;
        }
        if (TextUtils.equals(action, "PASS")) {
            return ActionType.PASS;
        }
        return ActionType.BLOCK;
    }

    /**
     * Only "T" gives REASON_TIME; every other value, null included, gives REASON_CATEGORY.
     */
    private static ReasonType parseReasonType(String reason) {
        if (TextUtils.equals(reason, "T")) {
            return ReasonType.REASON_TIME;
        }
        return ReasonType.REASON_CATEGORY;
    }

    /**
     * The mapper calls this after reading all keys. Changing action or reason later does not
     * update the enums unless it is called again, which its package-private access allows within
     * this package.
     */
    @OnJsonParseComplete
    void resolveTypes() {
        // resolve string values on load
        actionType = parseActionType(action);
        reasonType = parseReasonType(reason);
    }

    /**
     * Prints the raw action and reason strings next to the resolved enums, so a string that fell
     * back to BLOCK or REASON_CATEGORY shows up.
     */
    @Override
    public String toString() {
        return new StringBuilder(getClass().getSimpleName())
                .append("{")
                .append("id: ").append(id).append(", ")
                .append("url: ").append(url).append(", ")
                .append("method: ").append(method).append(", ")
                .append("referer: ").append(referer).append(", ")
                .append("cookie: ").append(cookie).append(", ")
                .append("body: ").append(body).append(", ")
                .append("action: ").append(action).append(", ")
                .append("reason: ").append(reason).append(", ")
                .append("actionType: ").append(actionType).append(", ")
                .append("reasonType: ").append(reasonType).append(", ")
                .append("isAjax: ").append(isAjax).append(", ")
                .append("originalUrl: ").append(originalUrl).append("}")
                .toString();
    }
}
