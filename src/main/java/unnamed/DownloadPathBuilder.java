package unnamed;

import java.io.File;

/**
 * Where the clip download page keeps a camera's cover and downloaded clip: one folder in the app's
 * cache, one file name per cache key.
 */
public class DownloadPathBuilder {

    private static final DownloadPathBuilder INSTANCE = new DownloadPathBuilder();

    public static DownloadPathBuilder getInstance() {
        return INSTANCE;
    }

    /** The folder, made on first use. */
    public String getCacheDir() {
        File dir = new File(AppContext.getInstance().getContext().getCacheDir(), "playback");
        dir.mkdirs();
        return dir.getPath();
    }

    /** The key's file name: its hash code, which keeps any character of the key out of the path. */
    public String getCacheFileName(String key) {
        return String.valueOf(key.hashCode());
    }
}
