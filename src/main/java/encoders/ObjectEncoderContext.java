package encoders;

import java.io.IOException;

/** Where an object encoder writes the object's fields. */
public interface ObjectEncoderContext {
    /** Writes one field; the value is written by the encoder for its type. */
    ObjectEncoderContext add(String name, Object value) throws IOException;
}
