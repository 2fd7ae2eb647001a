/*
 * Passes a scanned string held in data to CameraListService.setCameraGroup when it is non-empty.
 * Null or empty input does nothing, and unlike the other dispatchers the activity is not finished
 * here.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.arouter.CameraListService

/**
 *
 *   分享已有设备到其他人
 *
 */
class ShareDeviceToOtherDispather : AbstractDispatcher<String>() {

    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {

        val qrCode = data
        if (qrCode != null && !qrCode.isEmpty()) {
            ARouter.getInstance().navigation(CameraListService::class.java)
                .setCameraGroup(qrCode)
        }

    }
}
