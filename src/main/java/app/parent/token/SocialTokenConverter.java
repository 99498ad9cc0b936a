package app.parent.token;

import com.bluelinelabs.logansquare.typeconverters.StringBasedTypeConverter;

import net.bratelor.api.parent.models.SocialToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A converter from String to java model or reverse
 */
public class SocialTokenConverter extends StringBasedTypeConverter<SocialToken> {
    /**
     * Converter
     * @param model Model object
     * @return JSON string
     */
    @Override public String convertToString(SocialToken model)
    {
        // A null model maps to null, so an absent token survives a round trip instead of turning
        // into a JSON "null" string.
        if (model == null) {
            return null;
        }
        // A JSONException from toJson is swallowed and the method falls through to return null;
        // callers cannot tell a failed conversion from a null model.
        try {
            return model.toJson().toString();
        } catch (JSONException ex){}
        return null;
    }

    /**
     * Converter
     * @param data JSON string
     * @return Model object
     */
    @Override public SocialToken getFromString(String data) {
        // A null string maps to a null token, mirroring convertToString.
        if (data == null) {
            return null;
        }
        // Malformed JSON is swallowed and yields null rather than a partly filled token.
        try {
            JSONObject src = new JSONObject(data);
            SocialToken dst = new SocialToken();
            // optString never throws; a missing key gives an empty string, so every field is
            // non-null once parsing succeeds.
            dst.login = src.optString("login");
            dst.password = src.optString("password");
            dst.recoverSms = src.optString("recover_sms");
            dst.recoverEmail = src.optString("recover_email");
            return dst;
        } catch (JSONException ex){}
        return null;
    }
}
