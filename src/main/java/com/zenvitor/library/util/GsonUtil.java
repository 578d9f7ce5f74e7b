package com.zenvitor.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Json 工具类
 */
public class GsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return GSON.fromJson(json, typeOfT);
    }

    /**
     * 取 json 对象中 key 对应的值，例如 ({"code":"40001"}, "code", String.class) 得 "40001"。
     */
    public static <T> T fromJson(String json, String key, Class<T> classOfT) {
        return fromJson(json, key, (Type) classOfT);
    }

    /**
     * Null when the text is not a JSON object (an HTML error page, for example) or has no such
     * key, so error bodies can be read without a try block.
     */
    public static <T> T fromJson(String json, String key, Type typeOfT) {
        JsonElement element;
        try {
            element = JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonElement value = element.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : GSON.<T>fromJson(value, typeOfT);
    }
}
