package com.raldeza.music.volume.booster.equalizer.speaker.ui.view;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: an anonymous subclass such as
 * {@code new TypeReference<ArrayList<CustomGenre>>() {}} exposes that type as {@link #type}.
 */
public abstract class TypeReference<T> {
    public final Type type;

    protected TypeReference() {
        // This works only for a direct subclass that names a type argument; a raw subclass fails
        // the cast.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
