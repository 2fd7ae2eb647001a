/*
 * On each poll result, finds the page's terminal by MAC address through
 * TerminalListLoadListener.find and redraws only its rates and online time through showRates.
 */
package unnamed;

import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

/** Each poll of the terminal page brings the terminal's rates and online time up to date. */
public class TerminalListRefreshListener implements RequestParam<TerminalList> {
    private final RouterTerminalDetailActivity activity;

    public TerminalListRefreshListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<TerminalList> reqResult) {
        TerminalList.DeviceInfoListBean.DeviceInfoBean info = TerminalListLoadListener.find(reqResult, activity.macAddress);
        // A failed request, an empty list or a list without this MAC address gives null, so the
        // figures shown last stay on the page.
        if (info != null) {
            TerminalListLoadListener.showRates(activity, info);
        }
    }
}
