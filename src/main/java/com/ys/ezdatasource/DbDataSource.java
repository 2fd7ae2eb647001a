package com.ys.ezdatasource;

import com.ys.ezdatasource.db.DbManager;
import com.ys.ezdatasource.db.DbSession;

/** A data source kept in the local database; each use opens a session and releases it. */
public class DbDataSource extends BaseDataSource {

    private DbSession dbSession;

    public DbDataSource(BaseRepository repository) {
        super(repository);
    }

    public void initDbSession() {
        dbSession = DbManager.openSession();
    }

    public DbSession getDbSession() {
        return dbSession;
    }
}
