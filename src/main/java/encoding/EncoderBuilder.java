/*
 * Collects per-type encoders and options, then produces a DataEncoder that writes objects through
 * a JsonEncoderContext. A type maps to either an object encoder or a value encoder, and the two
 * register methods keep each class in one map only. The constructor preloads value encoders for
 * String, Boolean and Date. Each encode call builds a fresh context from the builder's current
 * maps, fallback and null flag, writes the object, then closes the context. Types with no
 * registered encoder go to the fallback, which by default throws an EncodingException naming the
 * type.
 */
package encoding;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import config.Configurator;
import config.EncoderConfig;

import encoders.DataEncoder;
import encoders.ObjectEncoder;
import encoders.ObjectEncoderContext;
import encoders.ValueEncoder;
import encoders.ValueEncoderContext;

public final class EncoderBuilder implements EncoderConfig<EncoderBuilder> {
    /**
     * Default fallback: it never writes output and only throws, naming the canonical class of the
     * object it was given.
     */
    private static final ObjectEncoder<Object> throwingEncoder = (Object obj, ObjectEncoderContext context) -> encodeUnsupported(obj, context);
    private static final ValueEncoder<String> stringEncoder = (String str, ValueEncoderContext context) -> encodeString(str, context);
    private static final ValueEncoder<Boolean> booleanEncoder = (Boolean bool, ValueEncoderContext context) -> encodeBoolean(bool, context);
    /**
     * One shared instance is enough because DateEncoder keeps no per-use state beyond its static
     * formatter.
     */
    private static final DateEncoder dateEncoder = new DateEncoder();
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    // Used for types that have no registered encoder.
    private ObjectEncoder<Object> fallbackEncoder;
    private boolean ignoreNullValues;

    // Writes dates as ISO-8601 strings in UTC.
    private static final class DateEncoder implements ValueEncoder<Date> {
        private static final DateFormat isoFormatter;

        private DateEncoder() {
        }

        @Override
        public void encode(Date date, ValueEncoderContext context) throws IOException {
            context.add(isoFormatter.format(date));
        }

        static {
            // Locale.US keeps digits and symbols fixed whatever the device locale. The quoted Z is
            // a literal, so it is only correct because the next line pins the zone to UTC.
            isoFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            isoFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        }
    }

    public EncoderBuilder() {
        this.objectEncoders = new HashMap<>();
        this.valueEncoders = new HashMap<>();
        // Starting with the throwing encoder makes an unregistered type fail instead of being
        // silently skipped.
        this.fallbackEncoder = throwingEncoder;
        this.ignoreNullValues = false;
        // The built-ins go through registerValueEncoder, so a later registerEncoder for String,
        // Boolean or Date moves that type to the object map and replaces the built-in.
        registerValueEncoder(String.class, stringEncoder);
        registerValueEncoder(Boolean.class, booleanEncoder);
        registerValueEncoder(Date.class, dateEncoder);
    }

    private static void encodeUnsupported(Object obj, ObjectEncoderContext context) throws IOException {
        throw new EncodingException("Couldn't find encoder for type " + obj.getClass().getCanonicalName());
    }

    private static void encodeString(String str, ValueEncoderContext context) throws IOException {
        context.add(str);
    }

    private static void encodeBoolean(Boolean bool, ValueEncoderContext context) throws IOException {
        context.add(bool);
    }

    public DataEncoder build() {
        return new DataEncoder() {
            @Override
            public void encode(Object obj, Writer writer) throws IOException {
                // The fallback encoder and the null flag are read on every call, not when the
                // encoder is built. Builder changes made later still reach encoders built earlier.
                JsonEncoderContext context = new JsonEncoderContext(writer, EncoderBuilder.this.objectEncoders, EncoderBuilder.this.valueEncoders, EncoderBuilder.this.fallbackEncoder, EncoderBuilder.this.ignoreNullValues);
                context.write(obj, false);
                // Close is reached only after a successful write; if write throws, the exception
                // skips it.
                context.close();
            }

            @Override
            public String encodeToString(Object obj) {
                StringWriter stringWriter = new StringWriter();
                // An IOException is dropped here, and whatever text was written before it is
                // returned, which may be partial or empty.
                try {
                    encode(obj, stringWriter);
                } catch (IOException ignored) {
                }
                return stringWriter.toString();
            }
        };
    }

    public EncoderBuilder configureWith(Configurator configurator) {
        // Hands this builder to the configurator so it can call the register and option methods,
        // then returns the builder for chaining.
        configurator.configure(this);
        return this;
    }

    public EncoderBuilder setIgnoreNullValues(boolean ignore) {
        this.ignoreNullValues = ignore;
        return this;
    }

    @Override
    public <T> EncoderBuilder registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder) {
        this.objectEncoders.put(type, encoder);
        // Removing the type from the value map keeps each class in a single map, so the last
        // registration for a type wins.
        this.valueEncoders.remove(type);
        return this;
    }

    public <T> EncoderBuilder registerValueEncoder(Class<T> type, ValueEncoder<? super T> encoder) {
        this.valueEncoders.put(type, encoder);
        // This is the mirror of registerEncoder: the type moves to the value map and any object
        // encoder for it is dropped.
        this.objectEncoders.remove(type);
        return this;
    }
}
