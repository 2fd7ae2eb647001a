/*
 * Only of, size, toArrayList, pushMap and toString of React Native's JavaOnlyArray exist here; its
 * other push and get methods are absent.
 */
package com.facebook.react.bridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Stand-in: an array kept in Java, as React Native's own JavaOnlyArray. */
public class JavaOnlyArray implements WritableArray {
    private final List<Object> values = new ArrayList<>();

    public static JavaOnlyArray of(Object... values) {
        JavaOnlyArray array = new JavaOnlyArray();
        array.values.addAll(Arrays.asList(values));
        return array;
    }

    @Override
    public int size() {
        return values.size();
    }

    @Override
    public ArrayList<Object> toArrayList() {
        ArrayList<Object> list = new ArrayList<>();
        for (Object value : values) {
            list.add(value instanceof ReadableMap ? ((ReadableMap) value).toHashMap() : value);
        }
        return list;
    }

    @Override
    public void pushMap(ReadableMap value) {
        values.add(value);
    }

    @Override
    public String toString() {
        return toArrayList().toString();
    }
}
