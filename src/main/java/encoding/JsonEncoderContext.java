package encoding;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

/**
 * Writes values as JSON for EncoderBuilder. A type with a value encoder is written as that one
 * value, a type with an object encoder as a JSON object of the fields the encoder adds, numbers
 * and null as they are, enums by name, collections and arrays as JSON arrays, maps as objects, and
 * any other type goes to the fallback encoder as an object.
 */
final class JsonEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
    private final JsonWriter jsonWriter;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> fallbackEncoder;
    private final boolean ignoreNullValues;

    JsonEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallbackEncoder, boolean ignoreNullValues) {
        this.jsonWriter = new JsonWriter(writer);
        // Lets a single string, number or boolean be the whole document.
        this.jsonWriter.setLenient(true);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes one value. With inline, an object's fields go into the object being written instead of
     * a nested one.
     */
    @SuppressWarnings("unchecked")
    void write(Object value, boolean inline) throws IOException {
        if (value == null) {
            jsonWriter.nullValue();
            return;
        }
        ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
        if (valueEncoder != null) {
            valueEncoder.encode(value, this);
            return;
        }
        ObjectEncoder<Object> objectEncoder = (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
        if (objectEncoder == null && value instanceof Number) {
            jsonWriter.value((Number) value);
            return;
        }
        if (objectEncoder == null && value instanceof Enum) {
            jsonWriter.value(((Enum<?>) value).name());
            return;
        }
        if (objectEncoder == null && (value instanceof Collection || value.getClass().isArray())) {
            Object array = value instanceof Collection ? ((Collection<?>) value).toArray() : value;
            jsonWriter.beginArray();
            for (int i = 0; i < Array.getLength(array); i++) {
                write(Array.get(array, i), false);
            }
            jsonWriter.endArray();
            return;
        }
        if (objectEncoder == null && value instanceof Map) {
            jsonWriter.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            jsonWriter.endObject();
            return;
        }
        if (!inline) {
            jsonWriter.beginObject();
        }
        (objectEncoder != null ? objectEncoder : fallbackEncoder).encode(value, this);
        if (!inline) {
            jsonWriter.endObject();
        }
    }

    @Override
    public ObjectEncoderContext add(String name, Object value) throws IOException {
        if (value != null || !ignoreNullValues) {
            jsonWriter.name(name);
            write(value, false);
        }
        return this;
    }

    @Override
    public void add(String value) throws IOException {
        jsonWriter.value(value);
    }

    @Override
    public void add(boolean value) throws IOException {
        jsonWriter.value(value);
    }

    /** Flushes what was written; the caller's writer stays open. */
    void close() throws IOException {
        jsonWriter.flush();
    }
}
