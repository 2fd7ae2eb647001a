/*
 * Handles a scanned device-share code held in data. If the caller asked for the raw result, the
 * code's u value is returned as the "data" extra with RESULT_OK. Otherwise it is passed to the
 * React share service. In both cases the activity finishes. A null data does nothing and leaves
 * the activity open.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.arouter.reactnative.ShareReactService
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRDeviceShare

class ShareDeviceFromOtherDispatcher : AbstractDispatcher<QRDeviceShare>() {
    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        data?.let { qrDeviceShare ->
            if (qrCodeOption.returnResult) {
                val data = Intent()
                data.putExtra("data", qrDeviceShare.u)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            } else {
                (ARouter.getInstance().build("/reactnative/share/service")
                    .navigation() as ShareReactService)
                    .deviceShareByQrCode(activity, qrDeviceShare.u)
                activity.finish()
            }
        }
    }
}
