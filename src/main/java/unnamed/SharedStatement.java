/*
 * Hands out compiled statements for one query text, reusing a single cached statement while it is
 * free and compiling a throwaway one for any concurrent caller.
 */
package unnamed;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedStatement {
    public final RoomDatabase database;
    public final AtomicBoolean stmtInUse = new AtomicBoolean(false);
    public volatile SqliteStatement statement;

    public SharedStatement(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
    }

    public abstract String createQuery();

    public final SqliteStatement create() {
        String query = createQuery();
        RoomDatabase database = this.database;
        database.assertNotMainThread();
        database.assertNotSuspendingTransaction();
        return database.c.m().v(query);
    }

    public SqliteStatement acquire() {
        this.database.assertNotMainThread();
        // Example: thread A flips stmtInUse and gets the cached statement; thread B, arriving
        // before A releases it, gets a fresh create() result instead.
        if (this.stmtInUse.compareAndSet(false, true)) {
            if (this.statement == null) {
                this.statement = create();
            }
            return this.statement;
        }
        return create();
    }

    public void release(SqliteStatement sqliteStatement) {
        // Releasing a throwaway statement leaves the flag alone; only the cached instance frees
        // it.
        if (sqliteStatement == this.statement) {
            this.stmtInUse.set(false);
        }
    }
}
