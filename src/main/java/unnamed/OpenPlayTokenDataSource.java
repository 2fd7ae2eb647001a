package unnamed;

import com.ys.ezdatasource.BaseRepository;
import com.ys.ezdatasource.DbDataSource;

/** The open-player user's play tokens in the local database. */
public class OpenPlayTokenDataSource extends DbDataSource {
    public OpenPlayTokenDataSource(BaseRepository user) {
        super(user);
    }
}
