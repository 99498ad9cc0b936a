/*
 * Adapts Retrofit calls so that errors are classified in one place and callbacks are posted to a
 * chosen executor. get accepts only return types whose raw type is Call, keeps their type argument
 * as the response type, and adapt wraps the built call in ErrorCall. In both execute and enqueue,
 * ErrorCall sends each exception through error() and turns a received non-2xx response into an
 * http RetrofitException. Every other method passes straight to the wrapped call.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.core.JsonProcessingException;

import net.bratelor.api.exceptions.RetrofitException;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Call adapter of the API clients. Every failure, an HTTP error status included, comes out as a
 * {@link RetrofitException} of its kind: thrown by execute(), or handed to onFailure. Callbacks run
 * on the executor given.
 */
public final class ErrorCallAdapterFactory extends CallAdapter.Factory {
    /**
     * Created lazily by the synchronized getters below and shared by all factories.
     */
    private static Executor mainExecutor;
    private static Executor downloadExecutor;

    private final Executor callbackExecutor;

    public ErrorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    /**
     * Runs callbacks on the main thread.
     */
    public static synchronized Executor defaultExecutor() {
        if (mainExecutor == null) {
            // Handler::post used as an Executor queues each task on the main looper.
            mainExecutor = new Handler(Looper.getMainLooper())::post;
        }
        return mainExecutor;
    }

    /**
     * Runs the callbacks of downloads on one background thread.
     */
    public static synchronized Executor downloadExecutor() {
        if (downloadExecutor == null) {
            // A single thread, so download callbacks run one at a time in the order they were
            // submitted.
            downloadExecutor = Executors.newSingleThreadExecutor();
        }
        return downloadExecutor;
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit ask the next factory.
        if (getRawType(returnType) != Call.class) {
            return null;
        }
        // For Call<List<Profile>> this is List<Profile>, the type the converter must produce.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, Call<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public Call<Object> adapt(Call<Object> call) {
                return new ErrorCall<>(call, callbackExecutor);
            }
        };
    }

    /**
     * Order matters: a RetrofitException passes through unchanged, a timeout is caught before the
     * wider IOException test, and JsonProcessingException, though an IOException, is kept out of
     * the network branch so that parse failures end up as unexpected.
     */
    private static RetrofitException error(Call<?> call, Throwable t) {
        if (t instanceof RetrofitException) {
            return (RetrofitException) t;
        }
        if (t instanceof SocketTimeoutException) {
            return RetrofitException.timeout((SocketTimeoutException) t);
        }
        if (t instanceof IOException && !(t instanceof JsonProcessingException)) {
            // The call's own flag, not the exception, decides between canceled and network.
            return call.isCanceled() ? RetrofitException.canceled((IOException) t) : RetrofitException.network((IOException) t);
        }
        return RetrofitException.unexpected(t);
    }

    private static final class ErrorCall<T> implements Call<T> {
        private final Call<T> delegate;
        private final Executor executor;

        ErrorCall(Call<T> delegate, Executor executor) {
            this.delegate = delegate;
            this.executor = executor;
        }

        @Override
        public Response<T> execute() throws IOException {
            final Response<T> response;
            // The catch takes runtime exceptions too, so every failure of the delegate leaves as a
            // RetrofitException.
            try {
                response = delegate.execute();
            } catch (Exception e) {
                throw error(delegate, e);
            }
            // A response that did arrive but has a status outside 200–299 is thrown instead of
            // returned.
            if (!response.isSuccessful()) {
                throw RetrofitException.http(response);
            }
            return response;
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    // Both outcomes are re-posted to the executor, so the caller's callback runs
                    // there rather than where the delegate delivers.
                    executor.execute(() -> {
                        if (response.isSuccessful()) {
                            // ErrorCall.this is passed so callers get back the call they enqueued,
                            // not the delegate.
                            callback.onResponse(ErrorCall.this, response);
                        } else {
                            callback.onFailure(ErrorCall.this, RetrofitException.http(response));
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // error() runs inside the task, so isCanceled is read when the task runs.
                    executor.execute(() -> callback.onFailure(ErrorCall.this, error(call, t)));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<T> clone() {
            // The clone is wrapped again, keeping the same error handling and executor.
            return new ErrorCall<>(delegate.clone(), executor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
