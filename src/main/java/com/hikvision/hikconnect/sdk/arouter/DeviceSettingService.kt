/*
 * Declares the ARouter provider that other modules use to open device setting pages and to query
 * or change device options. Page methods take a Context or Activity plus a device id or serial,
 * and the ForResult-style methods also take a requestCode chosen by the caller. Query methods
 * answer through Kotlin function callbacks rather than return values, so their results arrive
 * whenever the implementation invokes them. Most calls identify a device by a String, but
 * openDeviceDetail and openDeviceHistory take a Long id.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx
import com.hikvision.hikconnect.sdk.pre.model.device.DeviceInfoExt

interface DeviceSettingService : IProvider {

    fun openDeviceInfo(context: Context, deviceId: String)

    fun setDeviceChannel(context: Context, deviceSerial: String, deviceType: Int)

    fun checkDeviceUpgrade(deviceSerial: String, onResult: (Boolean, String) -> Unit)

    fun openDeviceDetail(activity: Activity, deviceId: Long, requestCode: Int)

    fun openDeviceName(context: Context, deviceId: String)

    fun setDeviceVisible(context: Context, deviceId: String, showUpgradeVersion: Boolean)

    /**
     * callback is nullable, so a caller may start the query without listening for its answer.
     */
    fun queryDeviceStatus(context: Context, deviceId: String, forceIsapi: Boolean, usePolygonArea: Boolean, maxRegionCount: Int, callback: ((Boolean) -> Unit)? )

    fun openDeviceList(context: Context)

    fun queryDeviceTimeZone(context: Activity, deviceId: String, type: String, forceIsapi: Boolean, callback: (String) -> Unit )

    fun queryDeviceSpeed(context: Activity, deviceId: String, type: String, forceIsapi: Boolean, callback: (Int) -> Unit )

    fun setDeviceLock(context: Context, deviceSN: String, lock: Boolean)

    fun queryDeviceCapability(deviceSerial: String, open: Boolean, channelNo: Int, onResult: (Boolean) -> Unit )

    fun openDeviceSettings(context: Context, device: DeviceInfoEx)

    fun openDeviceHistory(context: Context, deviceId: Long)

    fun openDeviceChannel(activity: Activity, deviceId: String, requestCode: Int)

    fun gotoChooseTimeZoneForResult(activity: Activity, tzCode: Int, requestCode: Int)

    fun gotoLineSwitchForResult(activity: Activity, lineStatus: Int, deviceId: String, requestCode: Int)

    fun gotoAlarmRemindSetting(activity: Activity, deviceSerial: String)

    /**
     * The defaults are declared on the interface, and Kotlin forbids an override from restating
     * them. Every implementation therefore gets false for any flag the caller leaves out.
     */
    fun setDeviceOptions(context: Context, deviceId: String, showUpgradeVersion: Boolean = false, returnToMainPage: Boolean = false, isDangerousNvr: Boolean = false)

    fun setDeviceVolume(deviceNo: String, deviceAddType: Int)

    fun openDeviceAbout(context: Context, ext: DeviceInfoExt?)

    fun checkDeviceLinkage(deviceSerial: String, channelNo: Int, onResult: (Boolean, Boolean) -> Unit)

    fun resetDevice(context: Context)

    fun toTransferDevice(activity: Activity, deviceNo: String)

    /**
     * onResult delivers one Boolean plus three lists (Boolean, String and Int) in a single call.
     */
    fun queryDeviceConfig(deviceSerial: String, onResult: (Boolean, ArrayList<Boolean>, ArrayList<String>, ArrayList<Int>) -> Unit )

    fun renameDevice(context: Context, deviceId: String)

    fun openDeviceSetting(context: Context, deviceId: String, showUpgradeVersion: Boolean)
}
