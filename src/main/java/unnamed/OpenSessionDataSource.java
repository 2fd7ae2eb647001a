package unnamed;

import com.ys.ezdatasource.BaseRepository;

/** The open player's sessions: the repository of their local (OpenSessionDao) and remote (OpenSessionRemote) sources. */
public final class OpenSessionDataSource extends BaseRepository {
    private static final OpenSessionDataSource INSTANCE = new OpenSessionDataSource();

    public static OpenSessionDataSource get() {
        return INSTANCE;
    }
}
