package com.welvovan.httpcore.parser;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Reads the response body into T with Gson; null when the body can't be read or parsed.
 */
public final class GsonParser<T> implements IResponseParser<T> {

    private Class<T> clazz;

    public GsonParser(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T parse(Response response) {
        try {
            return new Gson().fromJson(response.body().string(), clazz);
        } catch (IOException | JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }
}
