package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hikvision.hikconnect.hikrouter.entity.TerminalCfg;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

/**
 * Shows the terminal's settings on its page: its alias, its speed limit (switch and limits) and
 * which blacklist button applies. limitLoaded is set once the limit is shown, so that only the
 * user's own changes offer the save button.
 */
public class TerminalInfoListener implements RequestParam<TerminalCfg> {
    private final RouterTerminalDetailActivity activity;

    public TerminalInfoListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<TerminalCfg> reqResult) {
        TerminalCfg cfg = reqResult.data;
        if (reqResult.code != 0 || cfg == null) {
            return;
        }
        if (!TextUtils.isEmpty(cfg.alias)) {
            activity.commentTv.setText(cfg.alias);
        }
        activity.upLimit = cfg.upLimit;
        activity.downLimit = cfg.downLimit;
        activity.speedLimitUpTv.setText(RouterTerminalDetailActivity.decimalFormat.format(cfg.upLimit));
        activity.speedLimitDownTv.setText(RouterTerminalDetailActivity.decimalFormat.format(cfg.downLimit));
        activity.limitToggle.setChecked(cfg.limitEnable);
        activity.blacklistButton.setVisibility(cfg.blacklisted ? View.GONE : View.VISIBLE);
        activity.removeBlacklistButton.setVisibility(cfg.blacklisted ? View.VISIBLE : View.GONE);
        activity.limitLoaded = true;
    }
}
