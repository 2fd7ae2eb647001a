package com.hikvision.hikconnect.add.component.wificonfig.ap.aroutes

import android.app.Activity
import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.add.component.wificonfig.ap.ApConfigInfo
import com.hikvision.hikconnect.sdk.devicemgt.add.NetConfigType

/**
 * ARouter provider (/addModule/apconfig/service) through which the device Wi-Fi (AP) set-up pages
 * reach the add flow's pages around them.
 */
interface ApConfigService : IProvider {
    fun setNetConfigType(type: NetConfigType)

    /** Goes on from the set-up by what it was for (its configState). */
    fun onApConfigResult(activity: Activity, apConfigInfo: ApConfigInfo)

    fun toOpenDeviceWifi(activity: Activity)

    fun toHowToResetDevice(activity: Activity)

    fun toAccountPage(activity: Activity)

    fun isApConfigAvailable(): Boolean

    fun toWiredConnect(activity: Activity)

    /** True when the cloud service agreement needs no consent on activation. */
    fun isServiceDealSkipped(): Boolean

    /** The device took the Wi-Fi: the set-up goes on to add it. */
    fun continueConfig(activity: Activity, apConfigInfo: ApConfigInfo)

    /** The set-up is done with (the activation page ended it): back to the account's devices. */
    fun finishAddFlow(activity: Activity)

    /** The user gave the set-up up. */
    fun exitAddFlow(activity: Activity)

    /** The phone can't join the device's hotspot: how to reset the device. */
    fun resetDevice(activity: Activity)
}
