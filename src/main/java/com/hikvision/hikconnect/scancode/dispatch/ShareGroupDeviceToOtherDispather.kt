/*
 * Parses a scanned group-share code and starts the group share request through GroupShareHelper. A
 * code containing the HC_DEVICE_GROUP_SHARE: marker has its JSON body decoded into
 * QRRequestGroupShare. An encrypted request first shows a password dialog, while a plain one is
 * requested directly. Any missing piece ends the method silently: null or empty data, no marker,
 * unparsable JSON, or a host that is not a BaseActivity.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity

import com.hikvision.hikconnect.log.dclog.event.AppBtnEvent
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.app.BaseActivity
import com.hikvision.hikconnect.sdk.pre.model.qrcode.QRRequestGroupShare
import com.hikvision.hikconnect.utils.JsonUtils
import com.ys.yslog.YsLog

import unnamed.AppUtils
import unnamed.GroupShareHelper
import unnamed.PasswordVerifyCallback
import unnamed.PasswordVerifyDialog

/**
 *
 *  分享设备组到其他人
 *
 */
class ShareGroupDeviceToOtherDispather : AbstractDispatcher<String>() {

    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {

        val qrCode = data
        if (qrCode != null && !qrCode.isEmpty()) {
            if (qrCode.contains("HC_DEVICE_GROUP_SHARE:")) {
                // 22 is the length of "HC_DEVICE_GROUP_SHARE:", so the substring holds only the
                // JSON that follows the prefix.
                val substring = qrCode.substring(22)

                val requestData =
                    JsonUtils.fromJson(substring, QRRequestGroupShare::class.java)

                if (AppUtils.isNotNull(requestData)) {
                    val isEncrypt = requestData!!.isEncrypt
                    // A missing qrId becomes an empty string, so both branches below always get a
                    // non-null id.
                    val qrId = requestData.qrId ?: ""

                    // Shadows the parameter. The dialog needs supportFragmentManager from
                    // BaseActivity, so other hosts return without acting.
                    val activity = activity as? BaseActivity
                    if (AppUtils.isNull(activity)) {
                        return
                    } else {
                        if (isEncrypt) {
                            YsLog.log(AppBtnEvent(130025))
                            val gp =
                                PasswordVerifyDialog(
                                    PasswordVerifyCallback(
                                        activity!!,
                                        qrId
                                    )
                                )
                            // The dialog is stored in GroupShareHelper.currentDialog before it is
                            // shown.
                            GroupShareHelper.currentDialog = gp
                            gp.show(
                                activity!!.supportFragmentManager,
                                "verifypwddialog"
                            )
                        } else {
                            // Unencrypted codes skip the dialog and are requested at once with an
                            // empty string and 0 as the last two arguments.
                            GroupShareHelper.requestGroupDeviceShare(
                                activity!!,
                                qrId,
                                "",
                                0
                            )
                        }
                    }
                }
            }
        }
        return
    }

}
