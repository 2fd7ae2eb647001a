package unnamed;

import android.text.TextUtils;

import com.hikvision.hikconnect.hikrouter.entity.TerminalList;
import com.hikvision.hikconnect.hikrouter.page.detail.RouterTerminalDetailActivity;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

/**
 * Fills the terminal page from the router's terminal list when the page opens: the terminal's
 * name (in the title and the comment row), icon, IP address, online time and rates. A terminal the
 * list doesn't hold leaves the page as it is.
 */
public class TerminalListLoadListener implements RequestParam<TerminalList> {
    private final RouterTerminalDetailActivity activity;

    public TerminalListLoadListener(RouterTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<TerminalList> reqResult) {
        TerminalList.DeviceInfoListBean.DeviceInfoBean info = find(reqResult, activity.macAddress);
        if (info == null) {
            return;
        }
        String name = RouterTerminalAdapter.terminalName(info);
        activity.titleBar.setTitle(name);
        activity.commentTv.setText(name);
        activity.ipTv.setText(info.ipAddress);
        activity.iconImage.setImageDrawable(TerminalDrawableUtils.getTerminalDrawable(activity, info.macAddress));
        showRates(activity, info);
    }

    /** The terminal of this MAC address in a list that came back, or null. */
    static TerminalList.DeviceInfoListBean.DeviceInfoBean find(ReqResult<TerminalList> reqResult, String macAddress) {
        if (reqResult.code != 0 || reqResult.data == null || reqResult.data.deviceList == null) {
            return null;
        }
        for (TerminalList.DeviceInfoListBean bean : reqResult.data.deviceList) {
            if (bean.deviceInfo != null && TextUtils.equals(bean.deviceInfo.macAddress, macAddress)) {
                return bean.deviceInfo;
            }
        }
        return null;
    }

    /** The terminal's rates (Kbps, from 1024 on in Mbps) and how long it has been online (h:mm:ss). */
    static void showRates(RouterTerminalDetailActivity activity, TerminalList.DeviceInfoListBean.DeviceInfoBean info) {
        activity.downloadTv.setText(RouterTerminalDetailActivity.decimalFormat.format(info.downRate >= 1024 ? info.downRate / 1024 : info.downRate));
        activity.speedDownloadTv.setText(info.downRate >= 1024 ? "Mbps" : "Kbps");
        activity.uploadTv.setText(RouterTerminalDetailActivity.decimalFormat.format(info.upRate >= 1024 ? info.upRate / 1024 : info.upRate));
        activity.speedUploadTv.setText(info.upRate >= 1024 ? "Mbps" : "Kbps");
        activity.timeTv.setText(String.format("%d:%02d:%02d", info.onlineTime / 3600, info.onlineTime / 60 % 60, info.onlineTime % 60));
    }

    /** A rate in Kbps as the lists show it: "512.0Kbps", from 1024 on "2.5Mbps". */
    static String formatRate(float rate) {
        return rate >= 1024 ? String.format("%.1fMbps", rate / 1024) : String.format("%.1fKbps", rate);
    }
}
