/*
 * ARouter-registered implementation of IDeviceModelService that builds a DeviceModel from a
 * device's serial, channel numbers and software and hardware versions for a doorbell or VIS group
 * check; init does no setup.
 */
package com.hikvision.hikconnect.sdk.arouter.deviceadd

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.arouter.IDeviceModelService
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModel
import com.hikvision.hikconnect.sdk.pre.model.device.category.DeviceModelGroup

/**
 * Callers get this provider by looking up the route path through ARouter rather than constructing
 * it directly.
 */
@Route(path = "/sdk/device/model")
class DeviceModelService: IDeviceModelService {
    override fun isDoorbellOrVisDevice(deviceSerial: String, channelNo: String?,softwareVersion:String?,hardwareVersion:String?,deviceChannelNo: Int):Boolean {
        val deviceModel: DeviceModel = DeviceModel.getDeviceModel(deviceSerial, channelNo,softwareVersion,hardwareVersion,deviceChannelNo)
        // The group checks are evaluated, but the result is always false.
        DeviceModelGroup.DOORBELL.isBelong(deviceModel)
        DeviceModelGroup.VIS.isBelong(deviceModel)
        return false

    }

    override fun init(context: Context?) {
    }
}
