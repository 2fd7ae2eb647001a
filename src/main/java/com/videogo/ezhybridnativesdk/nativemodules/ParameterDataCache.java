package com.videogo.ezhybridnativesdk.nativemodules;

import java.util.HashMap;
import java.util.Map;

/**
 * String parameters too large for an intent, kept under a key that the React Native page's intent
 * carries as "DATA_CACHE_KEY"; the page reads and removes them.
 */
public class ParameterDataCache {
    private static final ParameterDataCache INSTANCE = new ParameterDataCache();
    private final Map<String, Map<String, String>> cache = new HashMap<>();

    public static ParameterDataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Map<String, String> params) {
        cache.put(key, params);
    }

    public synchronized Map<String, String> get(String key) {
        return cache.get(key);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }
}
