package com.ys.ezdatasource.db;

import java.util.LinkedHashMap;
import java.util.Map;

/** Selects the stored records whose fields equal the given values. */
public class Query {

    final Map<String, String> equalTo = new LinkedHashMap<>();

    public Query equalTo(String field, Object value) {
        equalTo.put(field, value == null ? null : String.valueOf(value));
        return this;
    }
}
