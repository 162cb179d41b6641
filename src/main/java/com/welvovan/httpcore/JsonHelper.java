/*
 * Turns any object into a JSON string using one shared Gson instance.
 */
package com.welvovan.httpcore;

import com.google.gson.Gson;

public final class JsonHelper {

    private static final Gson GSON = new Gson();

    private JsonHelper() {

    }

    public static String serializeObject(Object object) {
        return GSON.toJson(object);
    }
}
