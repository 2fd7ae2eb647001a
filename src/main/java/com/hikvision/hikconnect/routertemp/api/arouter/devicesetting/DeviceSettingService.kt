package com.hikvision.hikconnect.routertemp.api.arouter.devicesetting

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

/** The device settings pages other modules open, provided through ARouter. */
interface DeviceSettingService : IProvider {

    fun openDeviceSetting(context: Context, deviceId: String, showUpgradeVersion: Boolean)

    /** The settings page of one device, as the message settings open it. */
    fun startDeviceSetting(context: Context, deviceSerial: String) = openDeviceSetting(context, deviceSerial, false)
}
