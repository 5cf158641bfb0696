/*
 * A thin wrapper over one Gson instance per helper. The Type overloads handle generic targets such
 * as lists; malformed JSON makes fromJson throw Gson's runtime JsonSyntaxException.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON conversion of genres and configs through Gson.
 */
public final class GsonHelper {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String toJson(Object object, Type type) {
        return gson.toJson(object, type);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
