/*
 * Thin wrappers over Gson that turn JSON text into objects or typed lists and back. Each call
 * creates its own Gson with default settings.
 */
package com.sun.moon.utilsDory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Helper class. Using Json to Dory.
 */
public class JsonDoryUtil {

    /**
     * Parsing Json array list.
     */
    public static <T> T parseJsonToList(String response, Type typeOfT) {
        T list = null;
        Gson gson = new Gson();
        // Any parse exception is swallowed and null is returned, so null covers both malformed
        // JSON and a type mismatch. typeOfT carries the generic element type that a plain Class
        // cannot carry.
        try {
            list = gson.fromJson(response, typeOfT);
        } catch (Exception ignored) {
        }
        return list;
    }

    public static <T> T parseJsonToBean(String response, Class<T> cls) {
        T obj = null;
        Gson gson = new Gson();
        // Follows the same contract as parseJsonToList: null when Gson throws.
        try {
            obj = gson.fromJson(response, cls);
        } catch (Exception ignored) {
        }
        return obj;
    }

    public static String parseBeanToJson(Object obj) {
        Gson gson = new Gson();
        return gson.toJson(obj);
    }

    public static <T> String parseListToJsonStr(T list) {
        // A GsonBuilder with no options behaves like new Gson(), so the output matches
        // parseBeanToJson for the same value.
        Gson gson = new GsonBuilder().create();
        return gson.toJson(list);
    }
}
