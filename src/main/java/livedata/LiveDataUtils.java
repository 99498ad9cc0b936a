/*
 * Derives LiveData that passes on only those source values the predicate accepts.
 */
package livedata;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

public final class LiveDataUtils {

    /**
     * The values of the source that the predicate lets through.
     */
    public static <T> LiveData<T> filter(LiveData<T> source, Function<T, Boolean> predicate) {
        final MediatorLiveData<T> result = new MediatorLiveData<>();
        // Rejected values are dropped, so observers keep seeing the last accepted value.
        result.addSource(source, value -> {
            if (predicate.apply(value)) {
                result.setValue(value);
            }
        });
        return result;
    }
}
