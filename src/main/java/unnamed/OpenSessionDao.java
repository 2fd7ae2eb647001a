package unnamed;

import com.hikvision.hikconnect.openplayer.data.bean.OpenSessionInfo;
import com.ys.ezdatasource.BaseRepository;
import com.ys.ezdatasource.DbDataSource;

import java.util.List;

/** The open player's sessions in the local database. */
public class OpenSessionDao extends DbDataSource {
    public OpenSessionDao(BaseRepository repository) {
        super(repository);
    }

    /** Stores each session and the session info, in the session begun by the caller. */
    public void save(List sessions, OpenSessionInfo sessionInfo) {
        if (sessions != null) {
            for (Object session : sessions) {
                getDbSession().dao(session.getClass()).insert(session);
            }
        }
        if (sessionInfo != null) {
            getDbSession().dao(OpenSessionInfo.class).insert(sessionInfo);
        }
    }
}
