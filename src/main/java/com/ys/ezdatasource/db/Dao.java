/*
 * Stores objects of one class as Gson JSON rows in DbManager's table, each tagged with the class
 * name in the type column. Reads scan every row of that type in ascending _id order, parse each
 * one, and filter in memory by the query's equalTo conditions. Writes add or remove single rows.
 */
package com.ys.ezdatasource.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stored records of one type; each record is the object's JSON. */
public class Dao {

    private static final Gson GSON = new Gson();

    private final SQLiteDatabase db;
    private final Class<?> type;

    Dao(SQLiteDatabase db, Class<?> type) {
        this.db = db;
        this.type = type;
    }

    public long count() {
        // Counts every row of this type; no query applies here.
        return DatabaseUtils.queryNumEntries(db, DbManager.TABLE, "type=?", new String[]{type.getName()});
    }

    public void insert(Object item) {
        ContentValues values = new ContentValues();
        values.put("type", type.getName());
        values.put("json", GSON.toJson(item));
        // Each call adds a row, so inserting equal objects twice leaves two rows.
        db.insert(DbManager.TABLE, null, values);
    }

    public List select(Query query) {
        List<Object> result = new ArrayList<>();
        try (Cursor cursor = db.query(DbManager.TABLE, new String[]{"json"}, "type=?", new String[]{type.getName()},
                null, null, "_id")) {
            while (cursor.moveToNext()) {
                String json = cursor.getString(0);
                // Every row of the type is parsed, so the cost grows with the number of stored
                // rows.
                if (matches(JsonParser.parseString(json).getAsJsonObject(), query)) {
                    result.add(GSON.fromJson(json, type));
                }
            }
        }
        return result;
    }

    public Object selectOne(Query query) {
        List result = select(query);
        return result.isEmpty() ? null : result.get(0);
    }

    public void delete(List items) {
        if (items == null) {
            return;
        }
        for (Object item : items) {
            // Removes a row only when its stored text equals the item's JSON now, character for
            // character; an item changed since it was inserted removes nothing.
            db.delete(DbManager.TABLE, "type=? AND json=?", new String[]{type.getName(), GSON.toJson(item)});
        }
    }

    private static boolean matches(JsonObject record, Query query) {
        if (query == null) {
            return true;
        }
        for (Map.Entry<String, String> condition : query.equalTo.entrySet()) {
            JsonElement value = record.get(condition.getKey());
            // A number 2 becomes "2", a boolean becomes "true", an object or array becomes its
            // JSON text, and a missing field or JSON null becomes null.
            String text = value == null || value.isJsonNull() ? null
                    : value.isJsonPrimitive() ? value.getAsString() : value.toString();
            // A null condition matches only a missing or null field. For example, {"channelNo":2}
            // matches channelNo="2" but not "2.0".
            if (text == null ? condition.getValue() != null : !text.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
