package encoders;

import java.io.IOException;
import java.io.Writer;

/** Writes an object as text. */
public interface DataEncoder {
    void encode(Object obj, Writer writer) throws IOException;

    String encodeToString(Object obj);
}
