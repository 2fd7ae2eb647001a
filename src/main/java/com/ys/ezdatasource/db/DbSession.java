package com.ys.ezdatasource.db;

import android.database.sqlite.SQLiteDatabase;

/** One use of the local database: an optional transaction and the DAOs of the stored types. */
public class DbSession {

    private final SQLiteDatabase db;

    DbSession(SQLiteDatabase db) {
        this.db = db;
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void commit() {
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    public void rollback() {
        db.endTransaction();
    }

    /** Ends the session; a transaction still open is rolled back. */
    public void release() {
        while (db.inTransaction()) {
            db.endTransaction();
        }
    }

    public Dao dao(Class<?> type) {
        return new Dao(db, type);
    }
}
