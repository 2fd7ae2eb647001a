/*
 * Implements RemotePlayBackActivity's PlayBackCallback and holds the activity it was created for
 * in a final field.
 */
package unnamed;

import com.hikvision.hikconnect.oldplayback.RemotePlayBackActivity;

public class RemotePlayBackListener implements RemotePlayBackActivity.PlayBackCallback {
    public final RemotePlayBackActivity activity;

    public RemotePlayBackListener(RemotePlayBackActivity remotePlayBackActivity) {
        this.activity = remotePlayBackActivity;
    }
}
