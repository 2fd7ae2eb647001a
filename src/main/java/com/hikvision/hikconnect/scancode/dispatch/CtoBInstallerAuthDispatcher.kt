/*
 * Handles an installer-authorization QR code. It saves the scanned payload and, when the parsed
 * data has an installer ID, asks the page service to look up the installer. The
 * InstallerInfoCallback gets the activity and this dispatcher.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.scancode.dispatch.model.QRInstallerInfo
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService
import unnamed.InstallerInfoCallback
import unnamed.Logger2

class CtoBInstallerAuthDispatcher : AbstractDispatcher<QRInstallerInfo>() {

    var qrContent: String? = null

    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        val uData = data ?: return
        Logger2.logDebug(
            "InstallerAuthDispatcher",
            "installerEmail = " + uData.installerId + ", from = " + uData.from
        )
        // The payload is saved before the query starts, so qrContent is already set when the
        // callback runs with this dispatcher.
        qrContent = qrCodeOption.payload
        // Without an installer ID nothing happens: no waiting dialog and no query.
        uData.installerId?.let {
            if (activity is BaseActivity) {
                activity.showWaitingDialog()
            }
            ARouter.getInstance().navigation(OldConvergencePageService::class.java)
                .queryInstallerInfo(it, InstallerInfoCallback(activity, this))
        }
    }
}
