/*
 * Declares the ARouter provider for door-access devices. It opens door, channel and setting pages,
 * opens or closes doors, and reads or sets a patrol mode. operateDoor reports its outcome through
 * DoorOperateCallback, while the other calls return nothing. Several calls accept a null serial,
 * name or DeviceInfoEx.
 */
package com.hikvision.hikconnect.sdk.arouter

import android.app.Activity
import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider
import com.hikvision.hikconnect.sdk.device.DeviceInfoEx

interface EntranceGuardService : IProvider {
    fun setExtra(deviceSerial: String?, enable: Boolean)

    fun navToAddNew(deviceSerial: String?, channelNo: Int, doorName: String, cameraId: String, deviceName: String, extra: String?, context: Context)

    fun isPatrol(deviceSerial: String): Boolean

    fun setPatrolMode(context: Context)
    fun refreshDoorStatus(context: Context)

    fun patrolDoorOfOpenOrClose(deviceSerial: String?, channelNo: Int, doorName: String?, cameraId: String, deviceName: String?, extra: String?, context: Context)

    fun queryDoorIsPatrolByCsv(context: Context, type: String)

    fun getDoorCtl(context: Context, deviceSerial: String)

    fun onDeviceCellClick(activity: Activity, deviceInfoEx: DeviceInfoEx?)

    fun onDeviceDoorClick(context: Context, deviceSerial: String, open: Boolean)

    fun operateDoor(context: Context, deviceSerial: String, channelNo: Int, callback: DoorOperateCallback)

    fun openDoorSetting(context: Context, deviceInfoEx: DeviceInfoEx?)

    fun setDoorName(activity: Activity, deviceSerial: String)

    fun confirmDialog(context: Activity, force: Boolean)

    /**
     * Receives the success flag for an operateDoor request.
     */
    interface DoorOperateCallback {
        fun doorOperateCallback(success: Boolean)
    }

    fun openEntranceGuardPage(context: Context, deviceInfoEx: DeviceInfoEx)

    fun openEntranceChannelPage(activity: Activity, deviceInfoEx: DeviceInfoEx)
}
