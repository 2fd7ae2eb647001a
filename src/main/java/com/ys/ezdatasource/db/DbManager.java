package com.ys.ezdatasource.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import unnamed.AppContext;

/** The local database of the data sources: one table of records, each the JSON of an object. */
public final class DbManager extends SQLiteOpenHelper {

    static final String TABLE = "records";

    private static DbManager instance;

    private DbManager(Context context) {
        super(context, "ezdatasource.db", null, 1);
    }

    private static synchronized DbManager getInstance() {
        if (instance == null) {
            instance = new DbManager(AppContext.getInstance().getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, type TEXT NOT NULL, json TEXT NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static DbSession openSession() {
        return new DbSession(getInstance().getWritableDatabase());
    }

    /** Forgets every stored record, as on logout. */
    public static void clearCache() {
        getInstance().getWritableDatabase().delete(TABLE, null, null);
    }
}
