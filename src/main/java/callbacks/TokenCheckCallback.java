package callbacks;

import auth.AuthorizationEvent;
import bus.EventBus;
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
        EventBus.getInstance().post(new AuthorizationEvent(false));
        super.onFailure(call, t);
    }
}
