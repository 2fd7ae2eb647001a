package unnamed;

import android.view.View;

import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;

/** A tap on the download limit row asks for the limit (Kbps); the new limit waits for the save button. */
public class DownLimitRowClickListener implements View.OnClickListener {
    private final RouterTerminalDetailActivity activity;

    public DownLimitRowClickListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpLimitRowClickListener.askLimit(activity, activity.speedLimitDownTv, false);
    }
}
