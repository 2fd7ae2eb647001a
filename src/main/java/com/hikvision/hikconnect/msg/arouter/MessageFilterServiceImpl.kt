/*
 * Opens the device filter of the calling list from a caller that hands over an untyped list. Only
 * DeviceInfoExt entries are kept, and they become two parallel arrays of serials and display
 * names, with the current serial and date passed on as they came. An activity context starts the
 * page in its own task; any other context starts it in a new one.
 */
package com.hikvision.hikconnect.msg.arouter

import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.msg.page.msgfilter.MessageFilterActivity
import com.hikvision.hikconnect.sdk.arouter.reactnative.MessageFilterService
import com.ys.devicemgr.model.DeviceInfoExt

/**
 * Opens the calling list's filter page with the devices to choose from and the current choice
 * ("-1" for none). The page posts a FilterChangeEvent when the choice is confirmed.
 */
@Route(path = "/msg/filter/service")
class MessageFilterServiceImpl : MessageFilterService {

    override fun init(context: Context?) {
    }

    override fun goToMessageFilter(context: Context?, deviceInfoList: MutableList<Any>?, selectedDeviceSerial: String?, selectedDate: String?) {
        // With no context nothing opens and no error is raised.
        context ?: return
        // Other entry types are dropped without notice. Both arrays are built from this one
        // filtered list, so index i of the serials and of the names is the same device. A device
        // with no name is listed by its serial.
        val devices = deviceInfoList.orEmpty().filterIsInstance<DeviceInfoExt>()
        val intent = Intent(context, MessageFilterActivity::class.java)
            .putExtra(MessageFilterActivity.EXTRA_DEVICE_SERIALS, devices.map { it.deviceSerial }.toTypedArray())
            .putExtra(MessageFilterActivity.EXTRA_DEVICE_NAMES, devices.map { it.deviceInfo.name ?: it.deviceSerial }.toTypedArray())
            .putExtra(MessageFilterActivity.EXTRA_SELECTED_SERIAL, selectedDeviceSerial)
            .putExtra(MessageFilterActivity.EXTRA_SELECTED_DATE, selectedDate)
        // Android refuses to start an activity from a non-activity context unless the new-task
        // flag is set.
        if (context !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
