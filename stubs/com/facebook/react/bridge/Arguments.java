package com.facebook.react.bridge;

import android.os.Bundle;

import java.util.Map;

/** Stand-in for React Native's argument helpers: called members only. */
public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    public static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    /** The map's strings, booleans, numbers and nested maps as a bundle; null for null. */
    public static Bundle toBundle(ReadableMap map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.toHashMap().entrySet()) {
            Object value = entry.getValue();
            String key = entry.getKey();
            if (value == null) {
                bundle.putString(key, null);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof Map) {
                // A nested map's values all become strings here, so a nested true becomes "true";
                // React Native's own toBundle recurses and keeps their types.
                JavaOnlyMap nested = new JavaOnlyMap();
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    nested.putString(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
                bundle.putBundle(key, toBundle(nested));
            } else {
                bundle.putString(key, value.toString());
            }
        }
        return bundle;
    }
}
