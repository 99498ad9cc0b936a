package encoders;

import java.io.IOException;

/** Writes an object of type T as one value. */
public interface ValueEncoder<T> {
    void encode(T obj, ValueEncoderContext context) throws IOException;
}
