package com.hikvision.hikconnect.arouter

import com.alibaba.android.arouter.facade.template.IProvider

/** The device-model checks of the add-device module, found through ARouter. */
interface IDeviceModelService : IProvider {
    fun isDoorbellOrVisDevice(
        deviceSerial: String, channelNo: String?, softwareVersion: String?, hardwareVersion: String?, deviceChannelNo: Int
    ): Boolean
}
