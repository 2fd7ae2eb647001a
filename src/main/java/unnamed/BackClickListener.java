package unnamed;

import android.view.View;

import com.hikvision.hikconnect.devicesetting.videomode.VideoModeActivity;

public class BackClickListener implements View.OnClickListener {

    public final VideoModeActivity activity;

    public BackClickListener(VideoModeActivity videoModeActivity) {
        this.activity = videoModeActivity;
    }

    @Override
    public void onClick(View v) {
        // Tapping the bound view acts like the back action of VideoModeActivity.
        this.activity.onBackPressed();
    }
}
