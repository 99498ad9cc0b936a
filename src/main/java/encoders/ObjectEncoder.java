package encoders;

import java.io.IOException;

/** Writes the fields of an object of type T. */
public interface ObjectEncoder<T> {
    void encode(T obj, ObjectEncoderContext context) throws IOException;
}
