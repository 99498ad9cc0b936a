package callbacks;

import auth.AuthorizationEvent;
import bus.EventBus;
import retrofit2.Call;

/**
 * Posts whether the server accepted the session; on a failure, also the exception that tells why.
 */
public class TokenCheckCallback extends ResponseCallback<Void> {
    @Override
    protected Object result(Void body) {
        return new AuthorizationEvent(true);
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        EventBus.getInstance().post(new AuthorizationEvent(false));
        super.onFailure(call, t);
    }
}
