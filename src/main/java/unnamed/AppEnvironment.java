package unnamed;

import com.ys.ezdatasource.BaseRepository;

/** The repository of the app-wide data sources (the account's gray configs). */
public class AppEnvironment extends BaseRepository {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    public static AppEnvironment current() {
        return INSTANCE;
    }
}
