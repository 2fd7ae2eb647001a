/*
 * Opens a scanned third-party authorisation deep link through OldConvergencePageService and then
 * finishes the activity. When the stored login mode is 2 or 3, the link is never opened. A
 * not-supported dialog is shown instead, and the activity only finishes when its confirm button is
 * pressed. A null data value opens nothing and leaves the activity open.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri

import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.arouter.OldConvergencePageService

import unnamed.AlertDialog2
import unnamed.AppPreferences
import unnamed.R

/**
 *
 *  第三方授权登录
 *
 */
class ThirdPartAccountAuthDispatcher : AbstractDispatcher<String>() {

    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        // 登录方式为 2 或 3 时不支持, 弹窗提示后关闭页面
        if (AppPreferences.loginMode.get() == 2 || AppPreferences.loginMode.get() == 3) {
            AlertDialog2.ShareDialogBuilder(activity)
                .setMessage(R.string.auth_login_not_support)
                .setPositiveButton(R.string.i_know) { dialog, i ->
                    onNotSupportConfirmed(
                        activity,
                        dialog,
                        i
                    )
                }
                .create().show()
            // Returning here keeps the deep link from being opened behind the dialog.
            return
        }
        val deepLink = data
        if (deepLink != null) {
            ARouter.getInstance().navigation(OldConvergencePageService::class.java).openDeepLink(
                activity,
                Uri.parse(deepLink)
            )
            activity.finish()
        }
        return
    }

    companion object {
        /**
         * Only finishes the activity; the dialog and button index are not consulted.
         */
        private fun onNotSupportConfirmed(activity: Activity, dialog: DialogInterface, i: Int) {
            activity.finish()
        }
    }


}
