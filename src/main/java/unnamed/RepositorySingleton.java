/*
 * Lazily creates one shared repository with double-checked locking; the volatile field makes other
 * threads see a fully constructed instance.
 */
package unnamed;

import com.ys.ezdatasource.BaseRepository;

public class RepositorySingleton extends BaseRepository {
    public static volatile RepositorySingleton instance;

    public static RepositorySingleton getInstance() {
        if (instance == null) {
            synchronized (RepositorySingleton.class) {
                if (instance == null) {
                    instance = new RepositorySingleton();
                }
            }
        }
        return instance;
    }
}
