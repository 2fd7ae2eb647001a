package com.hikvision.hikconnect.oldplayback;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.hikvision.hikconnect.play.mainplay.MainPlayActivity;
import com.hikvision.hikconnect.play.mainplay.MainPlayFragment;

import unnamed.RemotePlayBackListener;
import unnamed.RemotePlaybackRunnable;
import unnamed.R;

/**
 * The older playback activity, under its own name: the main play page in playback mode (2) does its
 * job. Opened without a mode it plays back; each time it shows, the windows that stopped play again.
 */
public class RemotePlayBackActivity extends MainPlayActivity {

    /** What the page tells of its playback; the older page's callback declares nothing more. */
    public interface PlayBackCallback {
    }

    public final PlayBackCallback playBackCallback = new RemotePlayBackListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra("com.hikvision.hikconnect.EXTRA_PLAY_MODE")) {
            getIntent().putExtra("com.hikvision.hikconnect.EXTRA_PLAY_MODE", 2);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().getDecorView().post(new RemotePlaybackRunnable(this));
    }

    /**
     * Plays the page's stopped windows again; the camera and start time given (null: those the page
     * holds) are not changed here.
     */
    public static void updatePlayback(RemotePlayBackActivity activity, Object camera, Object startTime) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.root_layout);
        if (fragment instanceof MainPlayFragment) {
            ((MainPlayFragment) fragment).startVisiblePlayers(true);
        }
    }
}
