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

/**
 * ARouter provider. Several methods take a nullable DeviceInfo2 or DeviceInfoEx, so
 * implementations must tolerate a null device.
 */
interface AlarmHostService : IProvider {
    /**
     * All seven arguments are non-null, including extra, unlike the nullable title taken by
     * openAlarmDetail.
     */
    fun alarmAiDiagnosis(fragmentManager: FragmentManager, deviceSerial: String, channelNo: Int, isShared: Boolean, isPlayback: Boolean, type: Int, extra: String)

    fun isAlarmIntent(intent: Intent): Boolean

    fun refreshMsrStatus(context: Context)

    fun closeMsr(context: Context)

    fun closeMsrList(context: Context)

    fun closeMsrSubStateByApiId(context: Context, apiId: Int, deviceSerial: String)

    fun addSubScribeAlarm(activity: Activity, bundle: Bundle?, request: Int)

    fun openAlarmDetail(activity: Activity, type: Int, title: String?)

    fun updateCacheMsr()

    fun closeAlarmMsg(type: Int, fragmentManager: FragmentManager)

    fun setAlarmFlags(context: Context, undone: Boolean, done: Boolean, home: Boolean)

    fun setAlarmShowFlag(context: Context, flag: Boolean)

    fun alarmWaringGoProtect(context: Context, device: DeviceInfo2?)

    fun queryMsrState(context: Context, device: DeviceInfo2?)

    /**
     * Both the fragment and the device info may be null.
     */
    fun toSubScribeAlarm(alarmFragment: Fragment?, info: DeviceInfoEx?)

    fun openAlarmSetting(context: Context, channelId: String?)

    fun getMsrList(context: Context, device: DeviceInfo2?)

    fun msrDevAlarm(context: Context, device: DeviceInfo2?)

    fun silenceAlert(context: Context, silence: Boolean)

    /**
     * Returns a nullable Fragment, so callers must handle the case where no instance is produced.
     */
    fun getSubscribeAlarmInstance(): Fragment?

    fun setAlertStatus(context: Context, type: Int, enabled: Boolean)

    fun isAlertFull(context: Context): Boolean

    fun alarmAiService(fragment: Fragment?, deviceInfoEx: DeviceInfoEx?)

    fun alarmWarning(context: Context)

    fun openZonePage(context: Context, subsystemNo: Int, zoneNo: Int)

    fun openAlarmHostPage(activity: Activity, deviceSerial: String, requestCode: Int)

    fun openMsrDetail(context: Context, deviceSerial: String)
}
