/*
 * Adapts a cursor callback: apply casts its argument to Cursor, hands it with the stored map to
 * SQLiteEventStore.A, and returns null.
 */
package unnamed;

import android.database.Cursor;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import java.util.Map;

public final class CursorMapper implements SQLiteEventStore.Function {
    public final Map map;

    public CursorMapper(Map map) {
        this.map = map;
    }

    @Override // com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Function
    public final Object apply(Object obj) {
        SQLiteEventStore.A(this.map, (Cursor) obj);
        return null;
    }
}
