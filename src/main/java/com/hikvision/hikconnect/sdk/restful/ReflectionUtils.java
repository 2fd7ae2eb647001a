package com.hikvision.hikconnect.sdk.restful;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists an object's fields with their values, the subclass's first, for sending them as a form.
 */
public class ReflectionUtils {
    public static class FieldPair {
        public final String name;
        public final Object value;

        public FieldPair(String name, Object value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * Every instance field of the object's class and its superclasses; static and synthetic
     * fields are left out.
     */
    public static List<FieldPair> getFields(Object object) {
        List<FieldPair> pairs = new ArrayList<>();
        for (Class<?> type = object.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    pairs.add(new FieldPair(field.getName(), field.get(object)));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return pairs;
    }
}
