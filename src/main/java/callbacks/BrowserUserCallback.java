package callbacks;

import net.bratelor.api.exceptions.InvalidAccountException;
import net.bratelor.api.exceptions.RetrofitException;

/**
 * The created browser user. A request that the server turns down (HTTP 4xx) means the account data
 * is not valid.
 */
public class BrowserUserCallback<T> extends ResponseCallback<T> {
    @Override
    protected Throwable error(RetrofitException e) {
        if (e.getKind() == RetrofitException.ErrorKind.HTTP && e.getResponse().code() < 500) {
            return new InvalidAccountException();
        }
        return super.error(e);
    }
}
