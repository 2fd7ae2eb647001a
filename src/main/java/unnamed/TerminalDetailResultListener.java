/*
 * Handles a router terminal request result for the detail screen. It always closes the waiting
 * dialog. Only on code 0 does it show the blacklist button and hide the remove-from-blacklist
 * button.
 */
package unnamed;

import android.view.View;

import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

public class TerminalDetailResultListener implements RequestParam<Integer> {

    public final RouterTerminalDetailActivity activity;

    public TerminalDetailResultListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(final ReqResult<Integer> paramReqResult) {
        activity.dismissWaitingDialog();
        if (paramReqResult.code == 0) {
            // The save button is shown only when limits have not been loaded yet; any nonzero code
            // leaves every button as it was.
            if (!activity.limitLoaded) {
                activity.saveButton.setVisibility(View.VISIBLE);
            }
            activity.blacklistButton.setVisibility(View.VISIBLE);
            activity.removeBlacklistButton.setVisibility(View.GONE);
        }
    }
}
