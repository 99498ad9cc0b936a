package callbacks;

import app.locker.api.ApiErrors;
import bus.EventBus;
import net.bratelor.api.exceptions.InvalidProfileException;
import net.bratelor.api.exceptions.InvalidUserException;
import net.bratelor.api.exceptions.NetworkErrorException;
import net.bratelor.api.exceptions.RetrofitException;
import net.bratelor.api.exceptions.ServerInternalException;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts the reply of a locker API call on the bus, or the exception that tells the app what went
 * wrong. The clients' call adapter (network.ErrorCallAdapterFactory) hands every failure, HTTP
 * errors included, to onFailure as a RetrofitException.
 */
public class ResponseCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Object result = result(response.body());
        // an empty reply (Void) posts nothing
        if (result != null) {
            EventBus.getInstance().post(result);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Throwable error = error(t instanceof RetrofitException ? (RetrofitException) t : RetrofitException.unexpected(t));
        if (error != null) {
            EventBus.getInstance().post(error);
        }
    }

    /**
     * What is posted for a reply: the body itself.
     */
    protected Object result(T body) {
        return body;
    }

    /**
     * What is posted for a failure; nothing for a canceled call.
     */
    protected Throwable error(RetrofitException e) {
        switch (e.getKind()) {
            case HTTP:
                if (ApiErrors.isAuthError(e)) {
                    return new InvalidUserException(e.getMessage());
                }
                return e.getResponse().code() == 404 ? new InvalidProfileException() : new ServerInternalException();
            case NETWORK:
            case TIMEOUT:
                return new NetworkErrorException();
            case CANCELED:
                return null;
            default:
                return new ServerInternalException();
        }
    }
}
