package encoders;

import java.io.IOException;

/** Where a value encoder writes its value. */
public interface ValueEncoderContext {
    void add(String value) throws IOException;

    void add(boolean value) throws IOException;
}
