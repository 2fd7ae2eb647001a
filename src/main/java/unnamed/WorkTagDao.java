/*
 * Room data access for WorkTag rows, each pairing a tag with a work_spec_id. The constructor
 * prepares an insertion adapter whose INSERT OR IGNORE skips rows that hit a table constraint
 * instead of failing. getTagsByWorkSpecId runs a DISTINCT query that returns each tag for one id
 * once.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.List;

public final class WorkTagDao implements TagDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<WorkTag> insertionAdapter;

    public WorkTagDao(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<WorkTag>(roomDatabase) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, WorkTag workTag) {
                // Null fields are bound as SQL NULL. Indexes 1 and 2 follow the column order in
                // createQuery.
                String tag = workTag.tag;
                if (tag == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tag);
                }
                String workSpecId = workTag.workSpecId;
                if (workSpecId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, workSpecId);
                }
            }
        };
    }

    @Override
    public List<String> getTagsByWorkSpecId(String workSpecId) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // Binding NULL produces work_spec_id = NULL, which matches no row in SQL, so a null id
        // returns an empty list.
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor queryCursor = DbUtils.queryCursor(this.database, query, false, null);
        try {
            // The list is presized to the row count. The finally block closes the cursor and
            // returns the query to Room's pool even on failure.
            ArrayList<String> arrayList = new ArrayList<>(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                arrayList.add(queryCursor.getString(0));
            }
            return arrayList;
        } finally {
            queryCursor.close();
            query.release();
        }
    }
}
