/*
 * Handles a QR string with MobileUtility's device list. Each parsed entry is wrapped as a
 * LocalDeviceQRCodeInfo, the list is passed as a Serializable "scanlist" extra to
 * ScanResultActivity, and the scanning activity is finished.
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import android.content.Intent
import com.hik.mobileutility.MobileUtility
import com.elvoro.iVMS.entity.LocalDeviceQRCodeInfo
import com.elvoro.iVMS.ui.control.devices.qrcode.ScanResultActivity
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import java.io.Serializable

class QrVMS4200BizDispather : AbstractDispatcher<String>() {
    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        val data = this.data
        if (data.isNullOrEmpty()) {
            return
        }

        val list = MobileUtility.getInstance().getDeviceList(this.data)
        // When the string yields no devices, nothing is opened and the current activity stays.
        if (list.isNotEmpty()) {
            val infoList: MutableList<LocalDeviceQRCodeInfo> = mutableListOf()
            list.forEach {
                infoList.add(LocalDeviceQRCodeInfo(it))
            }
            val intent = Intent(activity, ScanResultActivity::class.java)
            intent.putExtra("scanlist", infoList as Serializable)
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * This dispatcher matches every mask, ignoring the bit test of its base class.
     */
    override fun matchesMask(mask: Int): Boolean {
        return true
    }
}
