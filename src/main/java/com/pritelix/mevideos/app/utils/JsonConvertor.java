/*
 * Holds one Gson, created eagerly and shared through getInstance; toJson and fromJson pass
 * straight to it, so every caller gets the same output settings.
 */
package com.pritelix.mevideos.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson set up for readable output (indented, nulls kept, HTML left as is), used to format JSON
 * for logs.
 */
public class JsonConvertor {

    /**
     * Created when the class loads, so getInstance never returns null.
     */
    private static final JsonConvertor INSTANCE = new JsonConvertor();

    private final Gson gson;

    private JsonConvertor() {
        gson = new GsonBuilder()
                .setPrettyPrinting()
                .serializeNulls()
                .disableHtmlEscaping()
                .create();
    }

    public static JsonConvertor getInstance() {
        return INSTANCE;
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
