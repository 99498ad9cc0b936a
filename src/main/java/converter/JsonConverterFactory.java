/*
 * Turns Retrofit bodies into LoganSquare models and back. Replies may be a plain model class, a
 * List of models, or another generic type that LoganSquare maps through its ParameterizedType;
 * request bodies may only be classes or lists of classes. Returning null tells Retrofit to try its
 * next converter factory for that type.
 */
package converter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter over LoganSquare: request bodies and replies are the JSON models, or lists of
 * them, that have a mapper.
 */
public final class JsonConverterFactory extends Converter.Factory {
    /**
     * Every request body is sent with this content type.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A List is recognized by its raw type, and its element's upper bound is used, so List<?
        // extends Foo> maps with Foo's mapper.
        final boolean list = type instanceof ParameterizedType && getRawType(type) == List.class;
        final Class<?> model = getRawType(list ? getParameterUpperBound(0, (ParameterizedType) type) : type);
        final JsonMapper<?> mapper;
        if (!list && type != model) {
            // a generic model, such as the page GenericWrapper<Profile>
            final com.bluelinelabs.logansquare.ParameterizedType<?> generic = generic(type);
            // A generic type that LoganSquare cannot map is left to the other factories.
            if (!LoganSquare.supports(generic)) {
                return null;
            }
            mapper = LoganSquare.mapperFor(generic);
        } else if (LoganSquare.supports(model)) {
            mapper = LoganSquare.mapperFor(model);
        } else {
            return null;
        }
        return body -> {
            try {
                // The finally block closes the body even when parsing throws, and the IOException
                // still reaches Retrofit.
                return list ? mapper.parseList(body.byteStream()) : mapper.parse(body.byteStream());
            } finally {
                body.close();
            }
        };
    }

    /**
     * LoganSquare's form of a generic type. Its constructor from a Type is not public, so it is
     * reached by reflection.
     */
    private static com.bluelinelabs.logansquare.ParameterizedType<?> generic(Type type) {
        try {
            Constructor<?> constructor = Class.forName("com.bluelinelabs.logansquare.ParameterizedType$ConcreteParameterizedType")
                    .getConstructor(Type.class);
            constructor.setAccessible(true);
            return (com.bluelinelabs.logansquare.ParameterizedType<?>) constructor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an unchecked exception thrown out of
            // responseBodyConverter.
            throw new IllegalStateException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final boolean list = type instanceof ParameterizedType && getRawType(type) == List.class;
        final Type model = list ? getParameterUpperBound(0, (ParameterizedType) type) : type;
        // A generic or wildcard element type is not a Class, so such request bodies fall through
        // to the next factory.
        if (!(model instanceof Class) || !LoganSquare.supports((Class<?>) model)) {
            return null;
        }
        final JsonMapper<Object> mapper = LoganSquare.mapperFor((Class<Object>) model);
        // A list is written as one JSON array; anything else is written as a single object.
        return value -> RequestBody.create(JSON, list ? mapper.serialize((List<Object>) value) : mapper.serialize(value));
    }
}
