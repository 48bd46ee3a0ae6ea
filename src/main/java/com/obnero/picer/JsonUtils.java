/*
 * Parses JSON text into any given Type using a single Gson instance.
 */
package com.obnero.picer;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON 解析（Gson）
 */
public class JsonUtils {
    /**
     * Gson is thread-safe for parsing, so one instance serves every call.
     */
    private static final Gson GSON = new Gson();

    /**
     * Null or empty json gives null; malformed json throws Gson's JsonSyntaxException.
     */
    public static <T> T fromJson(String json, Type type) {
        if (StringUtils.isEmpty(json)) return null;
        return GSON.fromJson(json, type);
    }
}
