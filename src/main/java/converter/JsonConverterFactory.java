package converter;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.lang.annotation.Annotation;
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
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final boolean list = type instanceof ParameterizedType && getRawType(type) == List.class;
        final Class<?> model = getRawType(list ? getParameterUpperBound(0, (ParameterizedType) type) : type);
        if ((!list && type != model) || !LoganSquare.supports(model)) {
            return null;
        }
        final JsonMapper<?> mapper = LoganSquare.mapperFor(model);
        return body -> {
            try {
                return list ? mapper.parseList(body.byteStream()) : mapper.parse(body.byteStream());
            } finally {
                body.close();
            }
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (!(type instanceof Class) || !LoganSquare.supports((Class<?>) type)) {
            return null;
        }
        final JsonMapper<Object> mapper = LoganSquare.mapperFor((Class<Object>) type);
        return value -> RequestBody.create(JSON, mapper.serialize(value));
    }
}
