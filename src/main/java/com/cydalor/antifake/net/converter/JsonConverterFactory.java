/*
 * A Retrofit converter factory whose two methods both accept any type, so it handles every
 * response and request body, and factories added after it are never asked.
 */
package com.cydalor.antifake.net.converter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回数据交给JsonResponseBodyConverter（密文先解密）；@Body的String按原样作为JSON发送
 */
public class JsonConverterFactory extends Converter.Factory {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8");
    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static JsonConverterFactory create(Gson gson) {
        return new JsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up from the method's declared type, e.g. Call<UserInfoBean> gives
        // UserInfoBean's adapter, and is then handed to JsonResponseBodyConverter.
        return new JsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // The value is sent as given, with no Gson serialization, so the caller must pass
                // text that is already JSON.
                return RequestBody.create(MEDIA_TYPE_JSON, value);
            }
        };
    }
}
