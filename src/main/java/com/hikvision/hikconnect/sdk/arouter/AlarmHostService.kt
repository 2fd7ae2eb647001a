/*
 * Declares the ARouter provider that other modules use for alarm-host features. It opens setting,
 * zone, record, plan, detail and remote-log pages, shows alarm dialogs and tabs, and switches
 * alarm, arm, sound and volume flags. Depending on the method, a device is passed as DeviceInfo2,
 * as DeviceInfoEx, or as a plain id or serial string. Many methods take a nullable Context, so
 * what happens on null is up to the implementation, but isAlarmEnabled and refreshAlarmStatus
 * require a non-null one.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

import unnamed.DeviceInfo2

interface AlarmHostService : IProvider {

    /**
     * fragmentManager and version may be null, and isLightWeight is an Int rather than a Boolean,
     * so callers pass a number here.
     */
    fun openAlarmHostSetting(fragmentManager: FragmentManager?, deviceId: String, type: Int, isShared: Boolean, status: Boolean, isLightWeight: Int, version: String?)

    fun startAlarmPush(context: Context?, iDeviceInfo: DeviceInfo2)

    fun showAlarmInfo(context: Context?, iDeviceInfo: DeviceInfo2)

    fun showAlarmTab(type: Int, fragmentManager: FragmentManager?)

    fun getAlarmFragment(): Fragment

    fun checkAlarmState(context: Context?)

    fun showAlarmDialog(context: Context?, iDeviceInfo: DeviceInfo2)

    fun refreshAlarmStatus(context: Context)

    fun openAlarmForResult(activity: Activity, bundle: Bundle, requestcode: Int)

    fun clearAlarmCache()

    fun setAlarmVolume(context: Context?, subSystemId: Int, isOpen: Boolean)

    fun openAlarmList(context: Context?)

    fun openChannelPage(context: Context?, descType: Int, originValue: Int)

    fun setAlarmFlags(context: Context?, fromNet: Boolean, userCount: Boolean, upgrade: Boolean)

    fun openDeviceAlarm(context: Context?, deviceId: String)

    fun openAlarmPlan(context: Context?, serialNumber: String?)

    fun openAlarmRecord(context: Context?, iDeviceInfo: DeviceInfo2)

    fun openZoneSetting(activity: Activity, deviceId: String, requestCode: Int)

    fun openAlarmConfig(fragment: Fragment, deviceInfoEx: DeviceInfoEx)

    fun openAlarmFragment(fragment: Fragment, deviceInfoEx: DeviceInfoEx)

    fun openAlarmDetail(context: Context?, subSystemID: Int, channelInfo: String?)

    fun isAlarmIntent(intent: Intent?): Boolean

    fun stopAlarm(context: Context?)

    fun setArmEnabled(context: Context?, isEnabled: Boolean)

    fun openRemoteLogCollection(activity: Activity, type: Int, deviceId: String)

    fun setSoundEnabled(context: Context?, isEnabled: Boolean)

    fun isAlarmEnabled(context: Context): Boolean
}
