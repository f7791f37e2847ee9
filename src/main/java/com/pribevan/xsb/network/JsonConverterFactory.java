/*
 * Retrofit converter factory that uses fastjson for both directions. Response bodies are read
 * whole as UTF-8 text and parsed into the type Retrofit asks for. Request bodies are serialized to
 * JSON bytes and sent as application/json. Neither factory method checks the type or annotations,
 * so once registered, this factory claims every body and no later factory is consulted.
 */
package com.pribevan.xsb.network;

import com.alibaba.fastjson.JSON;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * @描述：json转换Converter
 */

public class JsonConverterFactory extends Converter.Factory {

    public static JsonConverterFactory create() {
        return new JsonConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A new converter is made per call, bound to the declared return type so that generic
        // types such as BaseResponse<T> keep their type argument.
        return new JsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new JsonRequestBodyConverter<>();
    }

    /**
     * Non-static inner class, so each instance holds a reference to the enclosing factory.
     */
    private class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
        private final Type javaType;

        public JsonResponseBodyConverter(Type type) {
            javaType=type;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T convert(ResponseBody value) throws IOException {
            return parse(value);
        }

        /**
         * The whole body is buffered into memory as one string before parsing, so very large
         * responses cost their full size in memory.
         */
        @SuppressWarnings("unchecked")
        public T parse(ResponseBody value) throws IOException {
            BufferedSource bufferedSource=Okio.buffer(value.source());
            String response = bufferedSource.readUtf8();

            // The source is closed before parsing because the text has already been read out of
            // it.
            bufferedSource.close();
            return JSON.parseObject(response, javaType);
        }
    }

    public static class JsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
        private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

        public JsonRequestBodyConverter() {
        }

        @Override
        public RequestBody convert(T value) throws IOException {
            return toJson(value);
        }

        @SuppressWarnings("unchecked")
        public RequestBody toJson(T value) throws IOException {
            // JSON.toJSONBytes produces UTF-8 bytes, which matches the charset declared in
            // MEDIA_TYPE.
            return RequestBody.create(MEDIA_TYPE, JSON.toJSONBytes(value));
        }
    }
}
