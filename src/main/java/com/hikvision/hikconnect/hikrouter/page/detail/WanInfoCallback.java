/*
 * Writes a WAN rate reply into both speed panels of RouterDetailActivity and picks Kbps or Mbps
 * for each direction. A failed or empty reply resets the rates to 0.0 and both terminal count
 * labels to 0.
 */
package com.hikvision.hikconnect.hikrouter.page.detail;

import com.hikvision.hikconnect.hikrouter.entity.WanInfo;
import com.hikvision.hikconnect.hikrouter.tenda.req.ReqResult;

import unnamed.R;
import unnamed.RequestParam;

public class WanInfoCallback implements RequestParam<WanInfo> {
    private final RouterDetailActivity activity;

    public WanInfoCallback(RouterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ReqResult<WanInfo> reqResult) {
        WanInfo data = reqResult.data;
        if (reqResult.code == 0 && data != null) {
            // At 1024 or more the value is divided by 1024 and shown as Mbps, so 2560 gives 2.5
            // Mbps while 1023 stays 1023.0 Kbps; the unit labels change together with the numbers.
            if (data.downlinkRate >= 1024) {
                activity.middleSpeedDownloadTv.setText("Mbps");
                activity.topSpeedDownloadTv.setText("Mbps");
                // String.format uses the default locale, so the decimal separator can be a comma.
                activity.middleDownloadTv.setText(String.format("%.1f", data.downlinkRate / 1024));
                activity.topDownloadTv.setText(String.format("%.1f", data.downlinkRate / 1024));
            } else {
                activity.middleSpeedDownloadTv.setText("Kbps");
                activity.topSpeedDownloadTv.setText("Kbps");
                activity.middleDownloadTv.setText(String.format("%.1f", data.downlinkRate));
                activity.topDownloadTv.setText(String.format("%.1f", data.downlinkRate));
            }

            // Upload uses the same 1024 threshold on its own, so the two directions can show
            // different units.
            if (data.uPlinkRate >= 1024) {
                activity.middleSpeedUploadTv.setText("Mbps");
                activity.topSpeedUploadTv.setText("Mbps");
                activity.middleUploadTv.setText(String.format("%.1f", data.uPlinkRate / 1024));
                activity.topUploadTv.setText(String.format("%.1f", data.uPlinkRate / 1024));
            } else {
                activity.middleSpeedUploadTv.setText("Kbps");
                activity.topSpeedUploadTv.setText("Kbps");
                activity.middleUploadTv.setText(String.format("%.1f", data.uPlinkRate));
                activity.topUploadTv.setText(String.format("%.1f", data.uPlinkRate));
            }
        } else {
            // Only the numbers are reset; the unit labels keep whatever the last successful reply
            // set.
            activity.middleDownloadTv.setText("0.0");
            activity.topDownloadTv.setText("0.0");
            activity.middleUploadTv.setText("0.0");
            activity.topUploadTv.setText("0.0");

            activity.topNumberTv.setText(activity.getResources().getString(R.string.hik_router_connection_terminal) + " 0");
            activity.middleNumberTv.setText(activity.getResources().getString(R.string.hik_router_connection_terminal) + " 0");
        }
    }
}
