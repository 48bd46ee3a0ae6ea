package com.obnero.picer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Captures a generic type: subclass it anonymously, e.g. new JsonTypeToken&lt;Foo&gt;() {}.getType().
 */
public abstract class JsonTypeToken<T> {
    private final Type type;

    protected JsonTypeToken() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public Type getType() {
        return type;
    }
}
