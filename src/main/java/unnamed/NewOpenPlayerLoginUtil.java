package unnamed;

import com.ys.ezdatasource.BaseRepository;

/** The open player's signed-in user, whose data sources hold its tokens; made on first use. */
public final class NewOpenPlayerLoginUtil {
    private static BaseRepository currentUser;

    private NewOpenPlayerLoginUtil() {
    }

    public static synchronized BaseRepository getCurrentUserNonNull() {
        if (currentUser == null) {
            currentUser = new BaseRepository();
        }
        return currentUser;
    }
}
