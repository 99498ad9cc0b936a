package callbacks;

import net.bratelor.api.locker.models.ProfileUrl;

/**
 * The filter's answer for a url, with the url that was asked about and whether the page itself
 * asked for it (AJAX).
 */
public class UrlCallback extends ResponseCallback<ProfileUrl> {
    private final String url;
    private final boolean isAjax;

    public UrlCallback(String url, boolean isAjax) {
        this.url = url;
        this.isAjax = isAjax;
    }

    @Override
    protected Object result(ProfileUrl body) {
        if (body != null) {
            body.originalUrl = url;
            body.isAjax = isAjax;
        }
        return body;
    }
}
