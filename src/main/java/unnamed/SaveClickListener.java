package unnamed;

import android.view.View;

import com.hikvision.hikconnect.hikrouter.entity.SpeedLimitCfg;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.utils.Utils;

/**
 * The terminal page's save button sends the speed limit as the page shows it (the switch and the
 * two limits) to the router; once the router takes it the button goes away.
 */
public class SaveClickListener implements View.OnClickListener {
    private final RouterTerminalDetailActivity activity;

    public SaveClickListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpeedLimitCfg cfg = new SpeedLimitCfg();
        cfg.macAddress = activity.macAddress;
        cfg.limitEnable = activity.limitToggle.isChecked();
        cfg.upLimit = activity.upLimit == null ? 0 : activity.upLimit;
        cfg.downLimit = activity.downLimit == null ? 0 : activity.downLimit;
        activity.showWaitingDialog();
        RouterApiHolder.api.setSpeedLimit(cfg, reqResult -> {
            activity.dismissWaitingDialog();
            if (reqResult.code == 0) {
                activity.saveButton.setVisibility(View.GONE);
                Utils.showToast(activity, R.string.save_success);
            } else {
                Utils.showToast(activity, R.string.save_fail);
            }
        });
    }
}
