/*
 * When run, calls RemotePlayBackActivity.updatePlayback for the held activity with two null
 * arguments.
 */
package unnamed;

import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity;

public class RemotePlaybackRunnable implements Runnable {
    public final RemotePlayBackActivity mInstance;

    public RemotePlaybackRunnable(RemotePlayBackActivity instance) {
        mInstance = instance;
    }

    @Override
    public void run() {
        RemotePlayBackActivity.updatePlayback(mInstance, null, null);
    }
}
