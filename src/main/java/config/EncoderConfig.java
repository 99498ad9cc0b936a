package config;

import encoders.ObjectEncoder;

/** Takes the encoder to use for a type. */
public interface EncoderConfig<T> {
    <U> T registerEncoder(Class<U> type, ObjectEncoder<? super U> encoder);
}
