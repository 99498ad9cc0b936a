package measurement;

import android.os.Bundle;

/**
 * Stand-in for the measurement client's event listener type (the Play-services measurement
 * library's own is internal): told of each event that the client logs.
 */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params, long timestampMillis);
}
