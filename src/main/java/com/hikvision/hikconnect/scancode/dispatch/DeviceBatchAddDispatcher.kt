/*
 * Opens the batch-add page and passes the parsed BatchAddModel as a parcelable under
 * "key_raw_data".
 */
package com.hikvision.hikconnect.scancode.dispatch

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.hikvision.hikconnect.scancode.dispatch.model.QRCodeOption
import com.hikvision.hikconnect.sdk.scancode.BatchAddModel
import unnamed.AppUtils

class DeviceBatchAddDispatcher : AbstractDispatcher<BatchAddModel>() {
    override fun dispatch(activity: Activity, qrCodeOption: QRCodeOption) {
        // Nothing is opened when AppUtils.isNull reports no parsed data.
        if (AppUtils.isNull(data)) {
            return
        }
        ARouter.getInstance().build("/addModule/batch/add")
            .withParcelable("key_raw_data", data).navigation()
    }
}
