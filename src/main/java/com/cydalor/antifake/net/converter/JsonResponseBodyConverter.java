/*
 * Turns a Retrofit response body into T. The whole body is read as text and logged, then decrypted
 * with AesEncryptionUtil unless it already begins with '{'. The result is parsed by the Gson
 * TypeAdapter through a JsonReader that the given Gson builds.
 */
package com.cydalor.antifake.net.converter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.cydalor.antifake.utils.aes.AesEncryptionUtil;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson mGson;
    private final TypeAdapter<T> adapter;

    public JsonResponseBodyConverter(Gson mGson, TypeAdapter<T> adapter) {
        this.mGson = mGson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the whole body into memory and consumes it, so the body cannot be read a
        // second time.
        String response = value.string();
        Log.i("JsonResponseBodyCon", "服务器数据：" + response);
        // Only a leading '{' counts as plain JSON; any other first character, leading whitespace
        // included, sends a non-empty body to decrypt.
        if (!response.startsWith("{")) {
            if (!TextUtils.isEmpty(response)) {
                response = AesEncryptionUtil.decrypt(response);
            } else {
                response = null;
            }
        }

        Log.i("JsonResponseBodyCon", "解密的服务器数据：" + response);
        Reader reader = new StringReader(response);
        JsonReader jsonReader = mGson.newJsonReader(reader);
        try {
            return adapter.read(jsonReader);
        } finally {
            reader.close();
            jsonReader.close();
        }
    }
}
