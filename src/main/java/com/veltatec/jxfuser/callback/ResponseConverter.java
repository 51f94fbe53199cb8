/*
 * Turns an OkHttp response into T by streaming its body through Gson, and closes the response once
 * parsing ends.
 */
package com.veltatec.jxfuser.callback;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Parses a response body with Gson into the class or type given at construction. An empty body
 * gives null.
 */
public class ResponseConverter<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public ResponseConverter(Class<T> clazz) {
        this.clazz = clazz;
    }

    public ResponseConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        try {
            // Each constructor sets only one of clazz and type, so a non-null clazz selects the
            // class overload.
            if (clazz != null) return new Gson().fromJson(jsonReader, clazz);
            return new Gson().fromJson(jsonReader, type);
        } finally {
            // Runs also when Gson throws on malformed JSON, so the body stream is released either
            // way.
            response.close();
        }
    }
}
