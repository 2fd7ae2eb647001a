package unnamed;

import com.ys.ezdatasource.BaseDataSource;
import com.ys.ezdatasource.BaseRepository;

/** The open player's sessions on the cloud side. */
public class OpenSessionRemote extends BaseDataSource {
    public OpenSessionRemote(BaseRepository repository) {
        super(repository);
    }
}
