package callbacks;

import app.browser.BrowserHelper;
import app.locker.api.ApiErrors;
import auth.AuthorizationEvent;
import bus.EventBus;
import net.bratelor.api.exceptions.RetrofitException;
import retrofit2.Call;
import session.AppSession;

/**
 * Keeps and posts whether the server accepted the session; on a failure, also posts the exception
 * that tells why.
 */
public class TokenCheckCallback extends ResponseCallback<Void> {
    @Override
    protected Object result(Void body) {
        AppSession.INSTANCE.setAuthorized(true);
        return new AuthorizationEvent(true);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        AppSession.INSTANCE.setAuthorized(false);
        // the server ended the session: it ends here too, as the workers end it
        if (t instanceof RetrofitException && ApiErrors.isAuthError((RetrofitException) t)) {
            BrowserHelper.start();
        }
        EventBus.getInstance().post(new AuthorizationEvent(false));
        super.onFailure(call, t);
    }
}
