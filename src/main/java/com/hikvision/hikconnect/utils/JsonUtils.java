/*
 * Routes all JSON work through one shared Gson instance. toJson serialises, and the two fromJson
 * overloads read into a class or into a generic Type, turning any runtime exception into null.
 * combineJson merges an object with extra JSON text.
 */
package com.hikvision.hikconnect.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;
import java.util.Map;

/** JSON through Gson; text that does not parse gives null. */
public final class JsonUtils {

    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * This overload takes a Type, for generic targets such as a list of beans.
     */
    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The object's fields and the fields of the JSON text, in one JSON object; the text's win. */
    public static String combineJson(Object object, String json) {
        // An object that serialises to something other than a JSON object, such as a list or null,
        // starts from an empty object.
        JsonElement tree = GSON.toJsonTree(object);
        JsonObject combined = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
        if (json != null && !json.isEmpty()) {
            // Parse errors here are not caught, unlike in fromJson. Text that parses to something
            // other than an object, such as an array, is ignored.
            JsonElement extra = JsonParser.parseString(json);
            if (extra.isJsonObject()) {
                for (Map.Entry<String, JsonElement> entry : extra.getAsJsonObject().entrySet()) {
                    // add replaces an existing key: {"a":1,"b":2} merged with {"b":3} gives
                    // {"a":1,"b":3}.
                    combined.add(entry.getKey(), entry.getValue());
                }
            }
        }
        return combined.toString();
    }
}
