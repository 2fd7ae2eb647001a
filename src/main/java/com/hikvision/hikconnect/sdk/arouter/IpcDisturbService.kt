package com.hikvision.hikconnect.sdk.arouter

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import io.reactivex.disposables.Disposable

interface IpcDisturbService : IProvider {

    fun isTrueDisturb(deviceInfoEx: DeviceInfoEx?): Boolean

    /**
     * Returns a Disposable, so callers can keep hold of the request; the callback receives two
     * Booleans.
     */
    fun setTrueDisturb(deviceSerial: String, enable: Boolean, callback: (Boolean, Boolean) -> Unit): Disposable

    fun getDisturbInfo(deviceSerial: String, channelNo: Int, callback: (Boolean, Boolean) -> Unit): Disposable

    fun navDisturb(deviceInfoEx: DeviceInfoEx?)
}
