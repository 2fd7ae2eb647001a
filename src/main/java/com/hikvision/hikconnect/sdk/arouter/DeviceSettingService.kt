package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

/**
 * ARouter provider. Results come back through Kotlin lambdas, which Java callers must implement
 * returning Unit.INSTANCE.
 */
interface DeviceSettingService : IProvider {
    fun deviceSubNameModify(activity: Activity, deviceId: String, channelNo: Int)

    fun deviceNameModify(context: Context, deviceId: String)

    fun setDeviceInfo(context: Context, deviceId: String, enable: Boolean)

    fun deviceNameModifyLurkingBusiness(context: Context, deviceId: String)

    fun setDeviceSwitch(context: Context, deviceId: String, enable: Boolean)

    fun complexName(activity: Activity, deviceId: String, title: String, enable: Boolean, callback: (String) -> Unit)

    fun complexInfo(context: Context, deviceId: String, showName: Boolean, reboot: Boolean, type: Int, callback: (Boolean) -> Unit)

    fun device5GInfo(deviceId: String, channelNo: Int)

    /**
     * The callback receives a Boolean and three ArrayLists, of Boolean, String and Int, in that
     * order.
     */
    fun getDynamicInfo(deviceId: String, callback: (Boolean, ArrayList<Boolean>, ArrayList<String>, ArrayList<Int>) -> Unit)

    fun gotoChooseTimeZoneForResult(activity: Activity, tzCode: Int, requestCode: Int)

    fun getDeviceVersion(deviceId: String, flag: Boolean, requestCode: Int, callback: (Boolean) -> Unit)

    fun deviceInfoCenterLurkingBusiness(context: Context, devInfo: DeviceInfoEx)

    /**
     * callback receives an Int, unlike the Boolean and String callbacks elsewhere in this
     * interface.
     */
    fun deviceSpeedLimit(activity: Activity, deviceId: String, title: String, flag: Boolean, callback: (Int) -> Unit)

    fun deviceInfo(context: Context, deviceId: String)

    fun gotoLineSwitchForResult(activity: Activity, lineStatus: Int, deviceId: String, requestCode: Int)

    /**
     * Unlike the other methods here, the device is identified by a Long id rather than a String.
     */
    fun deviceDelete(context: Activity, id: Long, requestCode: Int)

    fun deviceInfoCenter(context: Context, deviceInfoExt: DeviceInfoExt)

    fun reset(context: Context)

    fun queryLowBatteryInfo(deviceId: String, channelNo: Int, callback: (Boolean, Boolean) -> Unit)

    fun complexLock(context: Context, deviceId: String, enable: Boolean, isDeviceInfo: Boolean, isListShow: Boolean)

    fun complexHistory(context: Context, time: Long)

    fun complexShare(context: Context, deviceId: String, childNo: Int)

    fun complexSeeList(context: Context)

    fun otaFirmwareUpgrade(deviceId: String, callback: (Boolean, String) -> Unit)

    fun toTransferDevice(activity: Activity, deviceNo: String)
}
