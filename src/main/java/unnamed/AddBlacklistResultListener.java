package unnamed;

import android.view.View;

import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;
import com.hikvision.hikconnect.utils.Utils;

/** Once the router has put the terminal on its blacklist, the page offers to take it off again. */
public class AddBlacklistResultListener implements RequestParam<Integer> {
    private final RouterTerminalDetailActivity activity;

    public AddBlacklistResultListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<Integer> reqResult) {
        activity.dismissWaitingDialog();
        if (reqResult.code == 0) {
            activity.blacklistButton.setVisibility(View.GONE);
            activity.removeBlacklistButton.setVisibility(View.VISIBLE);
        } else {
            Utils.showToast(activity, R.string.hc_public_operational_fail);
        }
    }
}
